package com.selrorix.ui;

public class ScrollSkin {
}
