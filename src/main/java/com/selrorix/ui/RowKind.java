package com.selrorix.ui;

public class RowKind {
}
