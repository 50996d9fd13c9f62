package com.selrorix.ui;

public class XmlNodeBase {
}
