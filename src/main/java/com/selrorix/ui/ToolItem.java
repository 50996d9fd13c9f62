package com.selrorix.ui;

public class ToolItem {
}
