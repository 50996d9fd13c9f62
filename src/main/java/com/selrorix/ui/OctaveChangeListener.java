package com.selrorix.ui;

public class OctaveChangeListener {
}
