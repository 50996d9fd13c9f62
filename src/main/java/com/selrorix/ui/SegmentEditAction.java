package com.selrorix.ui;

public class SegmentEditAction {
}
