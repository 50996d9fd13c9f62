package com.selrorix.ui;

public class ZeroToken {
}
