package com.selrorix.ui;

public class TrackSnapshot {
}
