package com.selrorix.ui;

public class SegmentListener {
}
