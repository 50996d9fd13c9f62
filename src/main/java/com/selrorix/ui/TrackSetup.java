package com.selrorix.ui;

public class TrackSetup {
}
