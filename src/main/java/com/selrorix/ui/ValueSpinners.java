package com.selrorix.ui;

public class ValueSpinners {
}
