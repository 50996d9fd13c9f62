package com.selrorix.ui;

public class TimerState {
}
