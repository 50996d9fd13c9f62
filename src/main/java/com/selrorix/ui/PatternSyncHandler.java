package com.selrorix.ui;

public class PatternSyncHandler {
}
