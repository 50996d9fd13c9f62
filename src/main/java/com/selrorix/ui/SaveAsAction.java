package com.selrorix.ui;

public class SaveAsAction {
}
