package com.selrorix.ui;

public enum CvMode {
    MODULATED
}
