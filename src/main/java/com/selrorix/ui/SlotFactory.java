package com.selrorix.ui;

public class SlotFactory {
}
