package com.selrorix.ui;

public class SliderAction {
}
