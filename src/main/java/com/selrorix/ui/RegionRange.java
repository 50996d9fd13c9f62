package com.selrorix.ui;

public class RegionRange {
}
