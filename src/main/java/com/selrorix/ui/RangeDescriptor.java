package com.selrorix.ui;

public class RangeDescriptor {
}
