package com.selrorix.ui;

public class RangeView {
}
