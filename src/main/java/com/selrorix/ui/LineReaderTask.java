/*
 * Background task that reads one client connection line by line and passes each line, with the
 * connection, to that connection's server until the stream ends.
 */
package com.selrorix.ui;

import java.io.IOException;

/**
 * Background task to read lines from a specific client connection.
 */
public final class LineReaderTask extends RunnableTask {
    public final ClientConnection reader;
    public final SocketServer2 server;

    public LineReaderTask(ClientConnection connection, SocketServer2 server) {
        this.reader = connection;
        this.server = server;
    }

    @Override
    public void execute() {
        String line;
        try {
            // readLine returning null ends the loop normally, without closing the connection.
            while ((line = reader.reader.readLine()) != null) {
                reader.server.handleClient(reader, line);
            }
        } catch (IOException e) {
            AppLog.logError(ConnectionMessages.decode(""));
            e.printStackTrace();
            // The connection is closed only while SocketServer2.running is set.
            if (SocketServer2.running) reader.close();
        }
    }
}
