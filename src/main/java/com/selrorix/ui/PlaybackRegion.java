package com.selrorix.ui;

public class PlaybackRegion {
}
