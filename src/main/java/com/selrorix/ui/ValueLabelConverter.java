package com.selrorix.ui;

public class ValueLabelConverter {
}
