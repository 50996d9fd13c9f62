package com.selrorix.ui;

public class ParamScales {
}
