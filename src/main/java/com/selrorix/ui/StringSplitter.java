package com.selrorix.ui;

public class StringSplitter {
}
