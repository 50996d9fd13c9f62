package com.selrorix.ui;

public class TreeEditState {
}
