package com.selrorix.ui;

public class SelectionAction {
}
