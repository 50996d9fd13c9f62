/*
 * Task that, when executed, calls connect on its StreamSocketClient.
 */
package com.selrorix.ui;

public final class ResetTask extends RunnableTask {
   public final StreamSocketClient client;

   @Override
   public void execute() {
      this.client.connect();
   }

   private ResetTask(StreamSocketClient client) {
      this.client = client;
   }

   /**
    * The holder argument only picks this public overload and is not stored.
    */
   public ResetTask(StreamSocketClient client, EmptyHolder holder) {
      this(client);
   }
}
