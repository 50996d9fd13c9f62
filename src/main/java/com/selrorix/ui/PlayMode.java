package com.selrorix.ui;

public class PlayMode {
}
