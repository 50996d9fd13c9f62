package com.selrorix.ui;

public class TextUpdateTask {
}
