package com.selrorix.ui;

public class PatternModel {
}
