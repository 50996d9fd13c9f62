package com.selrorix.ui;

public class RangeConstants {
}
