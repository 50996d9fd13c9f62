package com.selrorix.ui;

public class SelectTool {
}
