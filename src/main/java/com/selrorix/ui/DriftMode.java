package com.selrorix.ui;

public enum DriftMode {
    Standard
}
