package com.selrorix.ui;

public class ToggleHolder {
}
