package com.selrorix.ui;

public class RuleKind {
}
