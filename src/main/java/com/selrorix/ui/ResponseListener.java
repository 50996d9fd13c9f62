package com.selrorix.ui;

public class ResponseListener {
}
