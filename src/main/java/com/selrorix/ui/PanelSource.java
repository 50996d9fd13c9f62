package com.selrorix.ui;

public class PanelSource {
}
