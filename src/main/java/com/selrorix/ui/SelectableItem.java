package com.selrorix.ui;

public class SelectableItem {
}
