package com.selrorix.ui;

public class SliderPair {
}
