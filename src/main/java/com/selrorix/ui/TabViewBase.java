package com.selrorix.ui;

public class TabViewBase {
}
