package com.selrorix.ui;

public class ValueModule {
}
