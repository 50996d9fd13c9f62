package com.selrorix.ui;

public class Supplier {
}
