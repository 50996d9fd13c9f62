package com.selrorix.ui;

public class Tuning {
}
