package com.selrorix.ui;

public class SliderOrientation {
}
