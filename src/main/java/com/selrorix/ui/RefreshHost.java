package com.selrorix.ui;

public class RefreshHost {
}
