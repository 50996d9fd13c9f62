package com.selrorix.ui;

public class SelectionLabelListener {
}
