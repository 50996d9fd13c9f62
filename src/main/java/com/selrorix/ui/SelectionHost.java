package com.selrorix.ui;

public class SelectionHost {
}
