package com.selrorix.ui;

public class Platform2 {
}
