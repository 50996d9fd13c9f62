package com.selrorix.ui;

public class RebuildAction {
}
