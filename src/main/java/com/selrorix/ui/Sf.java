package com.selrorix.ui;

public class Sf {
}
