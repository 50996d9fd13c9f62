package com.selrorix.ui;

public class Segment {
}
