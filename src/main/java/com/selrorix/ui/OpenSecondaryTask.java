package com.selrorix.ui;

public class OpenSecondaryTask {
}
