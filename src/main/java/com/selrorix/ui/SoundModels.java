package com.selrorix.ui;

public class SoundModels {
}
