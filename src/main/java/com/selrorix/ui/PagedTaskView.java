package com.selrorix.ui;

public class PagedTaskView {
}
