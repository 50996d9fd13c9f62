package com.selrorix.ui;

public class Timeline2 {
}
