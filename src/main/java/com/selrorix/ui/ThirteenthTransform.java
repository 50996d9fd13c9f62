package com.selrorix.ui;

public class ThirteenthTransform {
}
