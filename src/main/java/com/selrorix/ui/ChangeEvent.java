package com.selrorix.ui;

public enum ChangeEvent {
    INITIAL,
    TRACKS,
    PLAYING,
    PAGE,
    ACTIVE
}
