package com.selrorix.ui;

public class ToolbarListener {
}
