package com.selrorix.ui;

public class PaneHost {
}
