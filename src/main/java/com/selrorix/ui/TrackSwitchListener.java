package com.selrorix.ui;

public class TrackSwitchListener {
}
