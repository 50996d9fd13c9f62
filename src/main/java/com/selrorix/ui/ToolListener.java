package com.selrorix.ui;

public class ToolListener {
}
