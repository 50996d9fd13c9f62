package com.selrorix.ui;

public class StopPlaybackTask {
}
