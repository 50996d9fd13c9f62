package com.selrorix.ui;

public class SampleSink {
}
