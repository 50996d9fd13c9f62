package com.selrorix.ui;

public class SustainControl {
}
