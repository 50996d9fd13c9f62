package com.selrorix.ui;

public class TrackButtonHandler {
}
