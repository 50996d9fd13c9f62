package com.selrorix.ui;

public class UnitList {
}
