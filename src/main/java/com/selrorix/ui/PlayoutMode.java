package com.selrorix.ui;

public class PlayoutMode {
}
