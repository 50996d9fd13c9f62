package com.selrorix.ui;

public class SpinnerLayout {
}
