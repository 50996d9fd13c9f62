package com.selrorix.ui;

public class SeventhTransform {
}
