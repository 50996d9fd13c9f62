package com.selrorix.ui;

public class ScaleMode {
}
