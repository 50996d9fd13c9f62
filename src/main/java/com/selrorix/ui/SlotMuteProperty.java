package com.selrorix.ui;

public class SlotMuteProperty {
}
