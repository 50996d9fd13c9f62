package com.selrorix.ui;

public class PanelCondition {
}
