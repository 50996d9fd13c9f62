package com.selrorix.ui;

public class TrackTool {
}
