package com.selrorix.ui;

public class Range {
}
