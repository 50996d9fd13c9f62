package com.selrorix.ui;

public class RedrawOnChange {
}
