package com.selrorix.ui;

public final class DspDefaults {
}
