package com.selrorix.ui;

public class TrainingSpec {
}
