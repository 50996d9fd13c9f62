package com.selrorix.ui;

public class RemoveAction {
}
