package com.selrorix.ui;

public class RedrawRequest {
}
