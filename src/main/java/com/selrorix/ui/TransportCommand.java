package com.selrorix.ui;

public class TransportCommand {
}
