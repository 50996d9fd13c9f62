package com.selrorix.ui;

public class SegmentList {
}
