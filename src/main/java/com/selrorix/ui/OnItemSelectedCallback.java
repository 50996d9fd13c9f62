package com.selrorix.ui;

public class OnItemSelectedCallback {
}
