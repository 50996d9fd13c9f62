package com.selrorix.ui;

public class SliderRange {
}
