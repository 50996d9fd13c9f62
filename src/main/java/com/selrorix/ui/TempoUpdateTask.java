package com.selrorix.ui;

public class TempoUpdateTask {
}
