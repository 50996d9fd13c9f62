package com.selrorix.ui;

public class TrackAction {
}
