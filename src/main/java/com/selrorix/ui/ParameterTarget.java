package com.selrorix.ui;

public class ParameterTarget {
}
