package com.selrorix.ui;

public class NoteReleaseTask {
}
