package com.selrorix.ui;

public class SelectionChangeListener4 {
}
