package com.selrorix.ui;

public class NewTrackEntry {
}
