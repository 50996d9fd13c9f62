package com.selrorix.ui;

public class SourceListener {
}
