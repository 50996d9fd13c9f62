package com.selrorix.ui;

public class OpenFileHandler {
}
