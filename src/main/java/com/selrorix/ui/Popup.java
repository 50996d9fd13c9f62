package com.selrorix.ui;

public class Popup {
}
