package com.selrorix.ui;

public class OpenAction {
}
