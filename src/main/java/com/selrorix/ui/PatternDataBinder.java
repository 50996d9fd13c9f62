package com.selrorix.ui;

public class PatternDataBinder {
}
