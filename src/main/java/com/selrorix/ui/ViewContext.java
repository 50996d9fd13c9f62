package com.selrorix.ui;

public class ViewContext {
}
