package com.selrorix.ui;

public class TimedNote {
}
