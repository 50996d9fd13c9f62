package com.selrorix.ui;

public class NumberParameter {
}
