package com.selrorix.ui;

public class ValueCurve {
}
