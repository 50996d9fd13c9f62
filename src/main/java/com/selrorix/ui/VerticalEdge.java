package com.selrorix.ui;

public class VerticalEdge {
}
