package com.selrorix.ui;

public class SaveAction {
}
