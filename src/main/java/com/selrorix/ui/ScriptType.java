package com.selrorix.ui;

public class ScriptType {
}
