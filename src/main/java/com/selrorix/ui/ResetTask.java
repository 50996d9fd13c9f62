package com.selrorix.ui;

public final class ResetTask extends RunnableTask {
   public final StreamSocketClient client;

   @Override
   public void runTask() {
      this.client.reset();
   }

   private ResetTask(StreamSocketClient client) {
      this.client = client;
   }

   public ResetTask(StreamSocketClient client, EmptyHolder holder) {
      this(client);
   }
}
