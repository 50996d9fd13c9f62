package com.selrorix.ui;

public class StageCloseHandler {
}
