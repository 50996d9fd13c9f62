package com.selrorix.ui;

public class ParamRanges {
}
