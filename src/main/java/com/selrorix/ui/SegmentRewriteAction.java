package com.selrorix.ui;

public class SegmentRewriteAction {
}
