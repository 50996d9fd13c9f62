package com.selrorix.ui;

public class StepActions {
}
