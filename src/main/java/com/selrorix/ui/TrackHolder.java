package com.selrorix.ui;

public class TrackHolder {
}
