package com.selrorix.ui;

public class Timer {
}
