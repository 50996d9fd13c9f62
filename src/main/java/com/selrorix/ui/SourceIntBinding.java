package com.selrorix.ui;

public class SourceIntBinding {
}
