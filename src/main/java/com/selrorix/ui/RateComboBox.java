package com.selrorix.ui;

public class RateComboBox {
}
