package com.selrorix.ui;

public class ViewListener {
}
