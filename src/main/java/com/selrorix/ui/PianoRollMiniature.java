package com.selrorix.ui;

public class PianoRollMiniature {
}
