package com.selrorix.ui;

public class Task {
}
