package com.selrorix.ui;

public enum PlayoutMode {
    NORMAL
}
