package com.selrorix.ui;

public class PanelView {
}
