package com.selrorix.ui;

public class ToggleStyleBinder {
}
