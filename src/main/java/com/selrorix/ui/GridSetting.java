package com.selrorix.ui;

public final class GridSetting {
    public int value;
}
