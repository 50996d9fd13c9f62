package com.selrorix.ui;

public class ScrollModel {
}
