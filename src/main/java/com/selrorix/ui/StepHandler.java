package com.selrorix.ui;

public class StepHandler {
}
