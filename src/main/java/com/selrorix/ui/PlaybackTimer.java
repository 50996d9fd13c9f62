package com.selrorix.ui;

public class PlaybackTimer {
}
