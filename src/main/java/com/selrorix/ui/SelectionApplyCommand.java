package com.selrorix.ui;

public class SelectionApplyCommand {
}
