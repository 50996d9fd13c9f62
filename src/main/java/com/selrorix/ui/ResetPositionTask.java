package com.selrorix.ui;

public class ResetPositionTask {
}
