package com.selrorix.ui;

public class RefreshProperty {
}
