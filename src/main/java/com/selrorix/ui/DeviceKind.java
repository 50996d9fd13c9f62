package com.selrorix.ui;

public enum DeviceKind {
    INSTRUMENT,
    EFFECT,
    PRIMARY,
    SECONDARY,
    PORT,
    REMOVED
}
