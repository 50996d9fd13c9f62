package com.selrorix.ui;

public class TrackSegment {
}
