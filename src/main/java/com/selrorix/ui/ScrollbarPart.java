package com.selrorix.ui;

public class ScrollbarPart {
}
