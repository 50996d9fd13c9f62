/*
 * Abstract base for a TCP server on a fixed port: subclasses turn a client Socket into a
 * SocketReader, and stop ends the run by clearing a volatile flag and closing the listening
 * socket.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class SocketServer {
	public static long POLL_DELAY = 20L;
	public static long delayMillis = 100L;

	public final int port;
	public volatile boolean running = true;
	public ServerSocket serverSocket;
	public final ConcurrentLinkedQueue connections = new ConcurrentLinkedQueue();
	/**
	 * clients is the same queue object as connections, not a copy of it.
	 */
	public final ConcurrentLinkedQueue clients = connections;
	public final ArrayList staleConnections = new ArrayList();

	public SocketServer(int port) {
		this.port = port;
	}

	public abstract SocketReader handleClient(Socket socket) throws IOException;

	public void stop() {
		running = false;
		if (serverSocket != null) {
			try {
				// A ServerSocket.accept blocked on another thread throws SocketException once the
				// socket closes; a failure to close is printed, not thrown.
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
