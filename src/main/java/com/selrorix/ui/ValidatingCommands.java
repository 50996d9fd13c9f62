package com.selrorix.ui;

public class ValidatingCommands {
}
