package com.selrorix.ui;

public class TwelfthTransform {
}
