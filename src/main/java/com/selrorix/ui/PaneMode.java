package com.selrorix.ui;

public class PaneMode {
}
