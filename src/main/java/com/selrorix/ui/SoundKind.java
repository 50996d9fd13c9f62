package com.selrorix.ui;

public enum SoundKind {
    BASIC
}
