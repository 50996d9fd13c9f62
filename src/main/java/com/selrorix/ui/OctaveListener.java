package com.selrorix.ui;

public class OctaveListener {
}
