package com.selrorix.ui;

public class ValidationForm {
}
