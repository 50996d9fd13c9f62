package com.selrorix.ui;

public class ParameterEntry {
}
