package com.selrorix.ui;

public class ToolbarState {
}
