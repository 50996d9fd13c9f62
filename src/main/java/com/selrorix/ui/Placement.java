package com.selrorix.ui;

public enum Placement {
    LEFT,
    RIGHT,
    CENTER,
    APPEND
}
