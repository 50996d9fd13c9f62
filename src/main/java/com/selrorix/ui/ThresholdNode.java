package com.selrorix.ui;

public class ThresholdNode {
}
