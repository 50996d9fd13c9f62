package com.selrorix.ui;

public class Priority2 {
}
