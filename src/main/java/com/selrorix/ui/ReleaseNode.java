package com.selrorix.ui;

public class ReleaseNode {
}
