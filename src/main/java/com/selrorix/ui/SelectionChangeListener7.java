package com.selrorix.ui;

public class SelectionChangeListener7 {
}
