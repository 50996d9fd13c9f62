package com.selrorix.ui;

public class TrackEditor {
}
