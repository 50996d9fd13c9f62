package com.selrorix.ui;

public class SampleData {
}
