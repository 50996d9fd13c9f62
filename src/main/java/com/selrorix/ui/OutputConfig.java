package com.selrorix.ui;

public class OutputConfig {
}
