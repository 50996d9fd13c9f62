package com.selrorix.ui;

public class StudioPlayback {
}
