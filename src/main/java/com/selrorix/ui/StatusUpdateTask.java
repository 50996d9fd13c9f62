package com.selrorix.ui;

public class StatusUpdateTask {
}
