package com.selrorix.ui;

public class StringResources {
}
