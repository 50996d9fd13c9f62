package com.selrorix.ui;

public class StudioLog {
}
