package com.selrorix.ui;

public class ThreadUtils {
}
