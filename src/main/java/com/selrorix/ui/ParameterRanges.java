package com.selrorix.ui;

public class ParameterRanges {
}
