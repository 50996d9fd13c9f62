package com.selrorix.ui;

public class SnapGridPainter {
}
