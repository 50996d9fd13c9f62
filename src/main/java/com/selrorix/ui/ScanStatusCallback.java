package com.selrorix.ui;

public class ScanStatusCallback {
}
