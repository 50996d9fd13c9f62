package com.selrorix.ui;

public class SixthTransform {
}
