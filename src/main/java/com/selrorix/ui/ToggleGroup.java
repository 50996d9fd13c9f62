package com.selrorix.ui;

public class ToggleGroup {
}
