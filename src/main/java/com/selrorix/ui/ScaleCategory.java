package com.selrorix.ui;

public class ScaleCategory {
}
