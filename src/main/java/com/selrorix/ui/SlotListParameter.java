package com.selrorix.ui;

public class SlotListParameter {
}
