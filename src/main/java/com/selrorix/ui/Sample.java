package com.selrorix.ui;

public class Sample {
}
