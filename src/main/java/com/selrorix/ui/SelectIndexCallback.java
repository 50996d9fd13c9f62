package com.selrorix.ui;

public class SelectIndexCallback {
}
