package com.selrorix.ui;

public class Ranges {
}
