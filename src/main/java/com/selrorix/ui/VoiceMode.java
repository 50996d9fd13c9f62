package com.selrorix.ui;

public class VoiceMode {
}
