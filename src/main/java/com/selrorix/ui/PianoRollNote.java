package com.selrorix.ui;

public class PianoRollNote {
}
