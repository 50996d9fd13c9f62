package com.selrorix.ui;

public class PatternTrackData {
}
