package com.selrorix.ui;

public class ValueFormat {
}
