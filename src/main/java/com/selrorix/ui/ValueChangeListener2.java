package com.selrorix.ui;

public class ValueChangeListener2 {
}
