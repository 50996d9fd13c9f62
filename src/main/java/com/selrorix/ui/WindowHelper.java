package com.selrorix.ui;

public class WindowHelper {
}
