package com.selrorix.ui;

public class TimeMapper {
}
