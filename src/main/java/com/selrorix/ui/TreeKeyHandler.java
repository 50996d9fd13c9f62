package com.selrorix.ui;

public class TreeKeyHandler {
}
