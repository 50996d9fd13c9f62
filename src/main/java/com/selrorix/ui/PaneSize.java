package com.selrorix.ui;

public class PaneSize {
}
