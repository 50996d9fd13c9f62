/*
 * Polls every server connection on one thread until server.running turns false. Each connected
 * reader is read, and readers that fail or are not connected are collected as stale. After the
 * pass, stale readers are removed and their sockets closed, and the loop sleeps for POLL_DELAY
 * before the next round.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SocketPollingTask extends RunnableTask {
	public final SocketServer server;

	@Override
	public void execute() throws Exception {
		while (this.server.running) {
			for (final SocketReader socketReader : (ConcurrentLinkedQueue<SocketReader>) this.server.connections) {
				// Socket.isConnected stays true after a connected socket is closed, so this else
				// branch catches only sockets that never connected.
				if (socketReader.socket.isConnected()) {
					try {
						socketReader.read();
					} catch (final Exception ex) {
						ex.printStackTrace();
						this.server.staleConnections.add(socketReader);
					}
				} else {
					this.server.staleConnections.add(socketReader);
				}
			}
			if (!this.server.staleConnections.isEmpty()) {
				for (final SocketReader socketReader2 : (ArrayList<SocketReader>) this.server.staleConnections) {
					this.server.connections.remove(socketReader2);
					try {
						socketReader2.socket.close();
					} catch (final Exception ex2) {
						ex2.printStackTrace();
					}
				}
				this.server.staleConnections.clear();
			}
			// An interrupt during the sleep throws out of execute, which ends the loop and reaches
			// handleError.
			Thread.sleep(SocketServer.POLL_DELAY);
		}
	}

	public SocketPollingTask(final SocketServer server) {
		super();
		this.server = server;
	}
}
