package com.selrorix.ui;

public class OpenMixerAction {
}
