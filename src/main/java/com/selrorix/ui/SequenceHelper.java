package com.selrorix.ui;

public class SequenceHelper {
}
