package com.selrorix.ui;

public class ToolSelector {
}
