package com.selrorix.ui;

public class ProcessingHandler {
}
