package com.selrorix.ui;

public class NoteSender {
}
