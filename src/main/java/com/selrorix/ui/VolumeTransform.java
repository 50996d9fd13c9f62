package com.selrorix.ui;

public class VolumeTransform {
}
