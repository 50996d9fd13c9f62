package com.selrorix.ui;

public class PieceAddedTask {
}
