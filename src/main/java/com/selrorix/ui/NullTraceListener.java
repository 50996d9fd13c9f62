package com.selrorix.ui;

public class NullTraceListener {
}
