package com.selrorix.ui;

public class SelectionRefresh {
}
