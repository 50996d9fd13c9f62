package com.selrorix.ui;

import org.jdom2.Element;

// Applies a loaded element to the controller the binder holds.
public final class LoadElementTask extends RunnableTask {
   public final ElementForwarder forwarder;
   public final Element element;

   public LoadElementTask(ElementForwarder forwarder, Element element) {
      this.forwarder = forwarder;
      this.element = element;
   }

   /**
    * The forwarder is read when the task runs, not when it is made.
    */
   @Override
   public void execute() throws Exception {
      ((ItemSyncController) forwarder.get()).loadFromElement(element);
   }
}
