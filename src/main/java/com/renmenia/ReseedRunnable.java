/*
 * Schedules the pane with one fresh random token, then sets the pane's current id to a second,
 * separately drawn token.
 */
package com.renmenia;

import com.selrorix.ui.*;

public final class ReseedRunnable implements Runnable {

  @Override
  public void run() {
    pane.schedule(RandomUtil.nextToken());
    pane.currentId.set(RandomUtil.nextToken());
  }

  public ReseedRunnable(XmlElementLoader2 paramBibXMLLoader, ItemListPane2 endpointPane) {
    loader = paramBibXMLLoader;
    pane = endpointPane;
  }

  public final XmlElementLoader2 loader;

  public final ItemListPane2 pane;

}
