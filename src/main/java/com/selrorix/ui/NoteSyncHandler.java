package com.selrorix.ui;

public class NoteSyncHandler {
}
