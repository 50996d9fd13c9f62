package com.selrorix.ui;

public class SnapDivisions {
}
