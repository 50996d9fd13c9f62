package com.selrorix.ui;

public final class HarmonySetting {
    public ParamHolder scale;
}
