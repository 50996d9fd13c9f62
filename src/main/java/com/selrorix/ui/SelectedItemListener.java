package com.selrorix.ui;

public class SelectedItemListener {
}
