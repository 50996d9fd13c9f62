package com.selrorix.ui;

public class PatternData {
}
