package com.selrorix.ui;

public class PatternBank {
}
