package com.selrorix.ui;

public class SlotParameterItem {
}
