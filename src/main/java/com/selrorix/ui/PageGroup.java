package com.selrorix.ui;

public class PageGroup {
}
