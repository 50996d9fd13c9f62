package com.selrorix.ui;

public enum PaneMode {
    DEFAULT,
    FULL,
    TOGGLE,
    CIRCLE
}
