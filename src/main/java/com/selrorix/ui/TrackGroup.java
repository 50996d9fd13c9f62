package com.selrorix.ui;

public class TrackGroup {
}
