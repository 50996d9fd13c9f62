package com.selrorix.ui;

public class PitchClassSet {
}
