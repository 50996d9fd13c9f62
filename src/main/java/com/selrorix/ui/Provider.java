package com.selrorix.ui;

public class Provider {
}
