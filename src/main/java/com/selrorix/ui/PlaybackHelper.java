package com.selrorix.ui;

public class PlaybackHelper {
}
