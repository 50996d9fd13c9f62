package com.selrorix.ui;

public class StatusRedrawTask {
}
