package com.selrorix.ui;

public class ProjectFilesPlaceholder {
}
