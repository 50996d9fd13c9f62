package com.selrorix.ui;

public class NoteStepProvider {
}
