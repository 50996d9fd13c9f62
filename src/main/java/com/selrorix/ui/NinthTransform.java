package com.selrorix.ui;

public class NinthTransform {
}
