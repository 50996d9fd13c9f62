package com.selrorix.ui;

public class PlayerHolder {
}
