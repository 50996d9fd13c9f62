package com.selrorix.ui;

public class SixteenthTransform {
}
