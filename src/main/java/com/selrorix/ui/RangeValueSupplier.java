package com.selrorix.ui;

public class RangeValueSupplier {
}
