package com.selrorix.ui;

public class TrackContextListener {
}
