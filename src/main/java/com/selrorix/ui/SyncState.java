package com.selrorix.ui;

public class SyncState {
}
