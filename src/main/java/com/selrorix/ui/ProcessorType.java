package com.selrorix.ui;

public class ProcessorType {
}
