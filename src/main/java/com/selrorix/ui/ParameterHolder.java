package com.selrorix.ui;

public class ParameterHolder {
}
