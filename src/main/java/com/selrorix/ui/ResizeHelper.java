package com.selrorix.ui;

public class ResizeHelper {
}
