/*
 * Binder that routes XML element handling for a sequencer track. Loading is queued as a
 * LoadElementTask on the TaskScheduler3 instance rather than run inline, while element creation is
 * handed straight to the bound ItemSyncController.
 */
package com.selrorix.ui;

import org.jdom2.Element;
import ru.telledor.binding.NamedBinder;

public final class ElementForwarder extends NamedBinder
{
   public final SequencerTrack track;

   public ElementForwarder(SequencerTrack track, ItemSyncController itemSyncController, String name)
   {
      super(track, itemSyncController, name);
      this.track = track;
   }

   @Override
   public void loadFromElement(Element element)
   {
      TaskScheduler3.getInstance().executeSingle(new LoadElementTask(this, element));
   }

   @Override
   public Element createElement(String name)
   {
      // The cast assumes the bound value is an ItemSyncController; any other type throws
      // ClassCastException.
      ItemSyncController controller = (ItemSyncController)super.get();
      return controller.createElement(name);
   }
}
