package com.selrorix.ui;

public class TaskTimer {
}
