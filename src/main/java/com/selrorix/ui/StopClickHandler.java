package com.selrorix.ui;

public class StopClickHandler {
}
