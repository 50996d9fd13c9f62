package com.selrorix.ui;

public class Placement {
}
