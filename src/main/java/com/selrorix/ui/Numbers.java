package com.selrorix.ui;

public class Numbers {
}
