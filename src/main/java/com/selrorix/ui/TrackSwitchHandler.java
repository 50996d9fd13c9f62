package com.selrorix.ui;

public class TrackSwitchHandler {
}
