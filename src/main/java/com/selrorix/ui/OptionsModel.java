package com.selrorix.ui;

public class OptionsModel {
}
