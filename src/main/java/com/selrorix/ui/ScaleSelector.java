package com.selrorix.ui;

public class ScaleSelector {
}
