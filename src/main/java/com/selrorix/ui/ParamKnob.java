package com.selrorix.ui;

public class ParamKnob {
}
