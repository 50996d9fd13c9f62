package com.selrorix.ui;

public class RootSelectionListener {
}
