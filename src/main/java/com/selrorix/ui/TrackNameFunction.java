package com.selrorix.ui;

public class TrackNameFunction {
}
