package com.selrorix.ui;

public class SampleList {
}
