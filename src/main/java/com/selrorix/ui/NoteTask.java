package com.selrorix.ui;

public class NoteTask {
}
