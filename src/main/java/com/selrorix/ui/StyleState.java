package com.selrorix.ui;

public class StyleState {
}
