package com.selrorix.ui;

public class PanelMode {
}
