package com.selrorix.ui;

public class TickTask {
}
