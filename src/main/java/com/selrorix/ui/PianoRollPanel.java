package com.selrorix.ui;

public class PianoRollPanel {
}
