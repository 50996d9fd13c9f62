package com.selrorix.ui;

public class ScanTask2 {
}
