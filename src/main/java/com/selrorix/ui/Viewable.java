package com.selrorix.ui;

public class Viewable {
}
