package com.selrorix.ui;

public class SeventeenthTransform {
}
