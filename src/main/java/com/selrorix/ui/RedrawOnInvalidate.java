package com.selrorix.ui;

public class RedrawOnInvalidate {
}
