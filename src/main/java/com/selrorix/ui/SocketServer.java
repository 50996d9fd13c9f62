package com.selrorix.ui;

public class SocketServer {
}
