package com.selrorix.ui;

public class SlotSelector {
}
