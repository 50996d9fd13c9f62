package com.selrorix.ui;

public class TabView2 {
}
