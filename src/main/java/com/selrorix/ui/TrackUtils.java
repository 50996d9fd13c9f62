package com.selrorix.ui;

public class TrackUtils {
}
