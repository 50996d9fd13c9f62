package com.selrorix.ui;

public class XmlOwner {
}
