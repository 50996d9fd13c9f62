package com.selrorix.ui;

public class ToggleOffListener {
}
