package com.selrorix.ui;

public class SamplerDevice {
}
