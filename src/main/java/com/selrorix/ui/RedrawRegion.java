package com.selrorix.ui;

public class RedrawRegion {
}
