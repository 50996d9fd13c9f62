package com.selrorix.ui;

public class ParameterSlot {
}
