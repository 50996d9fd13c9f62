package com.selrorix.ui;

public class ObjectList {
}
