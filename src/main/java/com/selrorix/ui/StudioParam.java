package com.selrorix.ui;

public class StudioParam {
}
