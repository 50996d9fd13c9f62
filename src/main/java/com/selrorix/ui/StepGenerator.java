package com.selrorix.ui;

public class StepGenerator {
}
