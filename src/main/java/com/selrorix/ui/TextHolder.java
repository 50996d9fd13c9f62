package com.selrorix.ui;

public class TextHolder {
}
