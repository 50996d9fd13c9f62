package com.selrorix.ui;

public class TrackItemFactory {
}
