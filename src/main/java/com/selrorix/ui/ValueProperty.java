package com.selrorix.ui;

public class ValueProperty {
}
