package com.selrorix.ui;

public class SelectionOwner {
}
