package com.selrorix.ui;

public class TimelineMarkerPainter {
}
