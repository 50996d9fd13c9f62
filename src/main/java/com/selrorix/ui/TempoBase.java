package com.selrorix.ui;

public class TempoBase {
}
