/*
 * Runs a SocketServer's accept loop. It first binds a ServerSocket to server.port and stores it in
 * the shared server object. Then, while server.running is true, it accepts a connection, stores
 * server.handleClient's result in server.clients, and sleeps SocketServer.delayMillis.
 * server.running is rechecked only after each accept returns.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class SocketServerTask extends RunnableTask {
    public final SocketServer server;

    public SocketServerTask(SocketServer server) {
        super();
        this.server = server;
    }

    @Override
    public void execute() throws Exception {
        try {
            // If binding fails, serverSocket still holds any earlier socket. That socket is closed
            // and the task returns without entering the loop.
            server.serverSocket = new ServerSocket(server.port);
        } catch (IOException e) {
            AppLog.logError(new StringBuilder()
                    .insert(0,
                    RangeModel.text(""))
                    .append(server.port).toString());
            e.printStackTrace();
            try {
                if (server.serverSocket == null) {
                    return;
                }
                server.serverSocket.close();
                return;
            } catch (IOException e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            AppLog.logError(new StringBuilder()
                    .insert(0,
                    LabeledBoxFactory.text(""))
                    .append(server.port).toString());
            while (server.running) {
                Socket socket = server.serverSocket.accept();
                AppLog.logError(RangeModel.text(""));
                // A failure while handling one client, including an interrupted sleep, is printed
                // and the loop goes on to the next accept.
                try {
                    server.clients.add(server.handleClient(socket));
                    Thread.sleep(SocketServer.delayMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            AppLog.logError(LabeledBoxFactory.text(""));
            server.clients.clear();
            server.stop();
        }
    }
}
