package com.selrorix.ui;

public abstract class ControllerBase {
}
