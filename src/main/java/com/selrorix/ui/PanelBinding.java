package com.selrorix.ui;

public class PanelBinding {
}
