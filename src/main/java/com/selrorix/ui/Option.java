package com.selrorix.ui;

public class Option {
}
