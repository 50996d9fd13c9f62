package com.selrorix.ui;

public class RunnableInvalidationListener {
}
