package com.selrorix.ui;

public class SoundModel {
}
