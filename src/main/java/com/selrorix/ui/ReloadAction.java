package com.selrorix.ui;

public class ReloadAction {
}
