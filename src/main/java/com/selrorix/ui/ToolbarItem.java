package com.selrorix.ui;

public class ToolbarItem {
}
