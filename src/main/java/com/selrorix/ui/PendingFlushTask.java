package com.selrorix.ui;

public class PendingFlushTask {
}
