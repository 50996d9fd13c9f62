package com.selrorix.ui;

public class PropertyToggleButton {
}
