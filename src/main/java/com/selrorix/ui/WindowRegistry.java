package com.selrorix.ui;

public class WindowRegistry {
}
