package com.selrorix.ui;

public class UiTheme {
}
