package com.selrorix.ui;

public class RefreshAction {
}
