package com.selrorix.ui;

public class NumberSpinner {
}
