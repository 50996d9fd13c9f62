package com.selrorix.ui;

public class PropertyProvider {
}
