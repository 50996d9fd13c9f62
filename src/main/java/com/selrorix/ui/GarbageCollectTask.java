package com.selrorix.ui;

public final class GarbageCollectTask extends RunnableTask {
  public final ChannelSettings settings;

  @Override
  public void run() throws Exception
  {
    System.gc();
  }

  public GarbageCollectTask(ChannelSettings columnHeader)
  {
    settings = columnHeader;
  }
}
