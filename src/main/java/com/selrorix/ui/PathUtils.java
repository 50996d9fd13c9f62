package com.selrorix.ui;

public class PathUtils {
}
