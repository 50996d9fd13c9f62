package com.selrorix.ui;

public enum AttachMode {
    DEFAULT
}
