package com.selrorix.ui;

public class PageModel {
}
