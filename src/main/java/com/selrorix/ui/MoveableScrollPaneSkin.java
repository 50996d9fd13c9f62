package com.selrorix.ui;

public class MoveableScrollPaneSkin {
}
