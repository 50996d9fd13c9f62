/*
 * Wraps one accepted socket for line-based text exchange with a SocketServer2. The constructor
 * opens a writer and a reader over the socket's streams, then starts a LineReaderTask for this
 * connection and its server on TaskScheduler2. send writes one line at a time, and close shuts the
 * socket.
 */
package com.selrorix.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import ru.es.SelrorixStudio.SelectionModel3;

public final class ClientConnection {
   public PrintWriter writer;
   public BufferedReader reader;
   public Socket socket;
   public final SocketServer2 server;

   /**
    * Writes msg plus a line separator; the writer was built with autoflush, so each call flushes.
    * Does nothing when the writer is null, as when opening the streams failed in the constructor.
    */
   public void send(String msg) {
      if (this.writer != null) {
         this.writer.println(msg);
      }
   }

   public void close() {
      AppLog.logError(SelectionModel3.decode(""));
      // A null socket is skipped; a failing close is logged and printed rather than thrown.
      if (this.socket != null) {
         try {
            this.socket.close();
         } catch (IOException ex) {
            AppLog.logError(DesktopUtils.decode(""));
            ex.printStackTrace();
         }
      }
   }

   public ClientConnection(SocketServer2 server, Socket socket) {
      this.server = server;
      this.socket = socket;
      try {
         // With autoflush set to true, println pushes each line out at once instead of waiting for
         // a buffer to fill.
         this.writer = new PrintWriter(socket.getOutputStream(), true);
         // The reader uses the platform default charset, since no charset is given.
         this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      } catch (IOException e) {
         AppLog.logError(SelectionModel3.decode(""));
         e.printStackTrace();
      }
      // The reading task is started even if stream setup failed, in which case the reader is still
      // null.
      LineReaderTask task = new LineReaderTask(this, server);
      TaskScheduler2.getInstance().execute(task);
   }

   public Socket getSocket() {
      return this.socket;
   }
}
