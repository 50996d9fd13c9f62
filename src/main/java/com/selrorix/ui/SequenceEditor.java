package com.selrorix.ui;

public class SequenceEditor {
}
