package com.selrorix.ui;

public class ValueRunnable {
}
