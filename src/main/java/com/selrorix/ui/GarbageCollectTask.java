/*
 * Task that requests a JVM garbage collection through System.gc when executed.
 */
package com.selrorix.ui;

public final class GarbageCollectTask extends RunnableTask {
  public final ChannelSettings settings;

  @Override
  public void execute() throws Exception
  {
    System.gc();
  }

  public GarbageCollectTask(ChannelSettings columnHeader)
  {
    settings = columnHeader;
  }
}
