package com.selrorix.ui;

public class ZoomChangeListener {
}
