package com.selrorix.ui;

public class SecondTransform {
}
