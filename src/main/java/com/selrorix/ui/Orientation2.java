package com.selrorix.ui;

public class Orientation2 {
}
