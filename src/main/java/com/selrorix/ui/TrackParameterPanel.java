package com.selrorix.ui;

public class TrackParameterPanel {
}
