package com.selrorix.ui;

public class ProjectPane {
}
