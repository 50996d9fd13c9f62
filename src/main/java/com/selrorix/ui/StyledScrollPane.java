package com.selrorix.ui;

public class StyledScrollPane {
}
