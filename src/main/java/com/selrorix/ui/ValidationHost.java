package com.selrorix.ui;

public class ValidationHost {
}
