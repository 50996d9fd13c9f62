package com.selrorix.ui;

public class SelectionHolder {
}
