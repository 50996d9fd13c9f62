package com.selrorix.ui;

public class SampleSource {
}
