package com.selrorix.ui;

public class SampleGroup {
}
