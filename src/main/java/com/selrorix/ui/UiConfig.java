package com.selrorix.ui;

public class UiConfig {
}
