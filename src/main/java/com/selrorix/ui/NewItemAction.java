package com.selrorix.ui;

public class NewItemAction {
}
