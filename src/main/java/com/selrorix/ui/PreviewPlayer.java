package com.selrorix.ui;

public class PreviewPlayer {
}
