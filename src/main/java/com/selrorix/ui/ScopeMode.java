package com.selrorix.ui;

public class ScopeMode {
}
