package com.selrorix.ui;

public class ProjectOwner {
}
