package com.selrorix.ui;

public class Pattern {
}
