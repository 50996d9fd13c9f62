package com.selrorix.ui;

public class Removal {
}
