package com.selrorix.ui;

public class PasteAction {
}
