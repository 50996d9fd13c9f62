package com.selrorix.ui;

public class TransportModel {
}
