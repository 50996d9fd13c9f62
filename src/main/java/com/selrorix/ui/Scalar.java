package com.selrorix.ui;

public class Scalar {
}
