package com.selrorix.ui;

public class ProjectListener {
}
