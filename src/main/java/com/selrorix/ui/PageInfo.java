package com.selrorix.ui;

public class PageInfo {
}
