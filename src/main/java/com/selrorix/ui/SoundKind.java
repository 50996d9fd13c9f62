package com.selrorix.ui;

public class SoundKind {
}
