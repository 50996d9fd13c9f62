package com.selrorix.ui;

public class VelocityProvider {
}
