package com.selrorix.ui;

public class RandomUtils {
}
