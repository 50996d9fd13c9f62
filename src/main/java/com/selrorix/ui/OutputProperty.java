package com.selrorix.ui;

public class OutputProperty {
}
