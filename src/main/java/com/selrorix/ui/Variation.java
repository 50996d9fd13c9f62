package com.selrorix.ui;

public class Variation {
}
