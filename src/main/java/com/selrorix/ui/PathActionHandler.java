package com.selrorix.ui;

public class PathActionHandler {
}
