package com.selrorix.ui;

public class TrackListCell {
}
