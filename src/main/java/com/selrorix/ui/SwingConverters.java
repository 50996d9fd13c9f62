package com.selrorix.ui;

public class SwingConverters {
}
