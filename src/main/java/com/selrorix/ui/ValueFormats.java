package com.selrorix.ui;

public class ValueFormats {
}
