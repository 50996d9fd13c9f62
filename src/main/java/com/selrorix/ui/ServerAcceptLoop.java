/*
 * Background task that binds a server socket to the owning server's port, then accepts connections
 * in a loop and passes each socket to SocketServer2.accept. If binding fails, or accept throws
 * IOException, it logs a message, calls stop on the server and ends. The running flag is checked
 * only between accepts, so clearing it does not interrupt an accept that is already blocked.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public final class ServerAcceptLoop extends RunnableTask {
   private boolean running = true;
   public final SocketServer2 server;

   @Override
   public void execute() throws Exception {
      try {
         this.server.serverSocket = new ServerSocket(this.server.port);
      } catch (IOException e) {
         AppLog.log(new StringBuilder()
               .insert(0, ItemCollector.decode(""))
               .append(this.server.port).toString());
         this.server.stop();
         return;
      }

      try {
         AppLog.log(new StringBuilder()
               .insert(0, TextDecoder.decode(""))
               .append(this.server.port).toString());
         while(this.running) {
            Socket socket = this.server.serverSocket.accept();
            SocketServer2.accept(this.server, socket);
            AppLog.log(ItemCollector.decode(""));
         }
      } catch (IOException e) {
         AppLog.log(TextDecoder.decode(""));
         this.server.stop();
      }
   }

   public static boolean setRunning(ServerAcceptLoop loop, boolean running) {
      return loop.running = running;
   }

   /**
    * The task argument is ignored; construction goes to the private constructor.
    */
   public ServerAcceptLoop(SocketServer2 server, ConnectionBroadcastTask task) {
      this(server);
   }

   private ServerAcceptLoop(SocketServer2 server) {
      this.server = server;
   }
}
