package com.selrorix.ui;

public class SyncListener {
}
