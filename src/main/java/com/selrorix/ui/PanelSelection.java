package com.selrorix.ui;

public class PanelSelection {
}
