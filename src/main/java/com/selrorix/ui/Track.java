package com.selrorix.ui;

public class Track {
}
