package com.selrorix.ui;

public class ResourceManager {
}
