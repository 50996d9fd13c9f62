package com.selrorix.ui;

public class SyncTask {
}
