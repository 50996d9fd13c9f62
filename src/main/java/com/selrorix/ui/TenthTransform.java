package com.selrorix.ui;

public class TenthTransform {
}
