package com.selrorix.ui;

public class TrackLayoutCallable {
}
