package com.selrorix.ui;

public class PlainFilter {
}
