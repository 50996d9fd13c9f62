package com.selrorix.ui;

public class StudioBase {
}
