/*
 * Task that, when executed, rebuilds the index of the list pane it was given.
 */
package com.selrorix.ui;

public final class InvokeTask extends RunnableTask {
  public final ItemListPane2 list;

  @Override
  public void execute() throws Exception {
    this.list.rebuildIndex();
  }

  public InvokeTask(ItemListPane2 list) {
    this.list = list;
  }
}
