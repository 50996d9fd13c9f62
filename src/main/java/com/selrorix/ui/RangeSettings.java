package com.selrorix.ui;

public class RangeSettings {
}
