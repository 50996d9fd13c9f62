package com.selrorix.ui;

public class ReloadTask3 {
}
