package com.selrorix.ui;

public class TrackHost {
}
