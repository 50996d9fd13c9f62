package com.selrorix.ui;

public class PressHandler2 {
}
