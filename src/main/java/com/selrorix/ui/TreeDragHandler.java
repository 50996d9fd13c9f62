package com.selrorix.ui;

public class TreeDragHandler {
}
