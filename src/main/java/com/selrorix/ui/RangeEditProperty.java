package com.selrorix.ui;

public class RangeEditProperty {
}
