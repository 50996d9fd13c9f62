package com.selrorix.ui;

public class ResetCounterTask {
}
