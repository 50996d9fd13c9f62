package com.selrorix.ui;

public class OpenSelectedFileAction {
}
