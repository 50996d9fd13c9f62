package com.selrorix.ui;

public enum CurveMode {
    NORMAL,
    SLOW,
    MEDIUM,
    FAST,
    FASTEST
}
