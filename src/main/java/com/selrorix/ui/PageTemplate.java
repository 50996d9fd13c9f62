package com.selrorix.ui;

public class PageTemplate {
}
