package com.selrorix.ui;

public class ThirdTransform {
}
