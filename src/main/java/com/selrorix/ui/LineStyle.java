package com.selrorix.ui;

public enum LineStyle {
    PRIMARY,
    SECONDARY
}
