package com.selrorix.ui;

public class PatternNameFunction {
}
