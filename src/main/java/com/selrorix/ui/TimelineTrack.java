package com.selrorix.ui;

public class TimelineTrack {
}
