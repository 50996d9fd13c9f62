package com.selrorix.ui;

public class ZoomModel {
}
