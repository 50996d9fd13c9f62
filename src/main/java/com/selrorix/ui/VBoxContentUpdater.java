package com.selrorix.ui;

public class VBoxContentUpdater {
}
