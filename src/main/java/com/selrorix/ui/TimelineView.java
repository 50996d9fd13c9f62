package com.selrorix.ui;

public class TimelineView {
}
