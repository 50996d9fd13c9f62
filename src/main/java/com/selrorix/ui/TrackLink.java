package com.selrorix.ui;

public class TrackLink {
}
