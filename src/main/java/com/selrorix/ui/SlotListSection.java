package com.selrorix.ui;

public class SlotListSection {
}
