package com.selrorix.ui;

public class SampleChangeListener {
}
