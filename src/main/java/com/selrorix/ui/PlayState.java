package com.selrorix.ui;

public class PlayState {
}
