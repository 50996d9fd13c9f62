package com.selrorix.ui;

public class SynthParam {
}
