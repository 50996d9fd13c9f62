package com.selrorix.ui;

public class OrderedItems {
}
