package com.selrorix.ui;

public class PluginView2 {
}
