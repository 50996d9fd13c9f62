package com.selrorix.ui;

public class OffsetProvider {
}
