package com.selrorix.ui;

public class PlaybackSegment {
}
