/*
 * A base socket server that schedules its accept loop on construction and keeps accepted
 * connections in a concurrent queue. Subclasses implement handleClient for incoming messages and
 * may override acceptsSocket to turn sockets away. broadcast hands a message to an I/O task, and
 * stop tells the loop to end and then closes the server socket.
 */
package com.selrorix.ui;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class SocketServer2 {

	public String host;
	public int port;
	public ServerSocket serverSocket;
	/**
	 * A concurrent queue lets connections be added and read from different threads without
	 * locking.
	 */
	public ConcurrentLinkedQueue clients;
	public ServerAcceptLoop serverTask;
	/**
	 * Static, so one flag is shared by every server instance.
	 */
	public static boolean running = false;    	

	public SocketServer2(String host, int port) {
		clients = new ConcurrentLinkedQueue();
		this.host = host;
		this.port = port;			
		// The loop is scheduled inside this constructor, before any subclass constructor body
		// runs, so subclass fields may still be unset when it starts.
		serverTask = new ServerAcceptLoop(this, null);
		TaskScheduler2.getInstance().execute(serverTask);
	}	


	/**
	 * By default every socket is accepted.
	 */
	public boolean acceptsSocket(Socket socket) {
		return true;
	}

	private void registerSocket(Socket socket) {
		if(acceptsSocket(socket))
			clients.add(new ClientConnection(this, socket));
	}

	public abstract void handleClient(ClientConnection client, String message);

	public void stop() {
		ServerAcceptLoop.setRunning(serverTask, false);
		// serverSocket is only set outside this constructor, so it is checked for null, and a
		// failure to close is only logged.
		try {
			if(serverSocket != null)
				serverSocket.close();
		} catch (Exception e) {
		    AppLog.log(DialogLauncher.decode(""));
		}
	    AppLog.log(ObjectBuffer.decode(""));

	}

	public void broadcast(String message) {
		TaskScheduler3.getInstance().executeIo(new ConnectionBroadcastTask(this, message));
	}

	/**
	 * A static entry point for registering an accepted socket, since registerSocket is private.
	 */
	public static void accept(SocketServer2 server, Socket socket) {
		server.registerSocket(socket);		
	}

	public ConcurrentLinkedQueue getClients() {
		return clients;
	}
}
