/*
 * Base for line-based socket clients. The constructor stores host and port and at once calls
 * start, which wraps this object in a SocketClientThread and passes it to the shared
 * TaskScheduler2. Subclasses supply onReady and handleLine. reader, writer and socket start null
 * in this class; send does nothing until writer is set, and close shuts down whatever is present.
 */
package com.selrorix.ui;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;

public abstract class LineConnection {

    public String host ;
    public int port ;
    public BufferedReader reader;
    public PrintWriter writer;
    public SocketClientThread worker;
    public Socket socket;
    
    public abstract void onReady() ;
    public abstract void handleLine(String line);
    
    public LineConnection(String host2, int port2) {
        this.host =host2;
        this.port   = port2;
        
        // start runs inside the constructor, before any subclass field initializers, so an
        // override must not rely on subclass state.
        start();
    }
    
    /**
     * Each call creates and schedules a new worker and replaces the worker field.
     */
    public void start(){
        worker = new SocketClientThread(this);
        schedule(worker);
    }
    
    public void close() {
       if (worker != null) {
          // Cleared first so the worker's loop can stop before the streams underneath it are
          // closed.
          worker.running = false;
       }
       // Closes writer, reader, then socket. An exception skips the remaining closes and is
       // logged, and the final status line is logged in every case.
       try {
           if (writer != null) {              
               this.writer.close(); 
           }
           if (reader != null) {            
               this.reader.close();     
           }
           if (socket != null) {
               this.socket.close();             
           }
       } catch (Exception e) {
           AppLog.logError(ConnectionStrings.unmask(""));
       }
       AppLog.logError(StatusStrings.unmask((Object) ""));
       
    }
    
    public void schedule(RunnableTask task) {
        TaskScheduler2.getInstance().schedule(task);
    }

    public Socket getSocket() {
        return this.socket;
    }

    public void send(String text) {
       if( this.writer != null){
          // PrintWriter does not throw IOException, so a failed send is not reported here; println
          // also appends the line separator.
          this.writer.println(text);
       }
   
    }

    // Decodes a masked string: characters are XOR-ed from the end with two alternating keys.
    public static String unmask(Object paramObject) {
        int i = 4 << 3 ^ 2;
        String str = (String) paramObject;
        paramObject = str;
        int length = str.length();
        char[] arrayOfChar = new char[length];
        int j = (3 ^ 5) << 3 ^ 2;
        int m = 2 << 3 ^ 4;
        for (int k = length - 1; k >= 0;) {
            arrayOfChar[k] = (char) (((String) paramObject).charAt(k) ^ m);
            k--;
            if (k < 0) {
                break;
            }
            arrayOfChar[k] = (char) (((String) paramObject).charAt(k) ^ j);
            k--;
        }
        return new String(arrayOfChar);
    }

    /**
     * Only casts its argument to String; decode and get return their input unchanged.
     */
    public static String create(Object s) {
        return (String) s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }
}
