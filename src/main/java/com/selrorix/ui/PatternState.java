package com.selrorix.ui;

public class PatternState {
}
