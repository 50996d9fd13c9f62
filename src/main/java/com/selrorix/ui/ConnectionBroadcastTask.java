/*
 * Sends one message to every connected client of a SocketServer2 when the task runs.
 */
package com.selrorix.ui;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConnectionBroadcastTask extends RunnableTask
{
    public final SocketServer2 server;
    public final String message;
    
    @Override
    public void execute() throws Exception {
        final ConcurrentLinkedQueue<ClientConnection> clients = (ConcurrentLinkedQueue<ClientConnection>) this.server.getClients();
        // A ConcurrentLinkedQueue iterator does not throw on concurrent change, so clients joining
        // or leaving mid-loop do not stop the broadcast.
        for (final ClientConnection clnt : clients) {
            try {
                if (clnt != null && clnt.getSocket().isConnected()) {
                    clnt.send(this.message);
                }
            }
            catch (Exception e) {
                AppLog.logError(TaskScheduler.text(""));
                e.printStackTrace();
            }
        }
    }
    
    public ConnectionBroadcastTask(final SocketServer2 svr, final String msg) {
        super();
        this.server = svr;
        this.message = msg;
    }
}
