package com.selrorix.ui;

public class ParameterHost {
}
