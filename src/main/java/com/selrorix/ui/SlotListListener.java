package com.selrorix.ui;

public class SlotListListener {
}
