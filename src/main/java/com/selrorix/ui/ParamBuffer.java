package com.selrorix.ui;

public class ParamBuffer {
}
