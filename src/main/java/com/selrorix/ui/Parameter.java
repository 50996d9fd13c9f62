package com.selrorix.ui;

public class Parameter {
}
