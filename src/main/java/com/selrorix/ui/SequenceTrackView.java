package com.selrorix.ui;

public class SequenceTrackView {
}
