/*
 * Binds a text field to a sample slot's audio file: text becomes a track looked up or created by
 * the bank's sample browser, and the current track renders as its absolute path.
 */
package com.selrorix.ui;

import java.io.File;

import ru.telledor.binding.AbstractParameterItem;

public final class FileSelectionField extends AbstractParameterItem {
   public final SampleSlot slot;

   @Override
   public void setFromText(String path) {
      // Empty text leaves the current sample as it is rather than clearing it.
      if (!path.isEmpty()) {
         this.slot.sample.set(this.slot.bank.sampleBrowser.findOrCreateTrack(new File(PathUtils.expand(path)), this.slot));
      }
   }

   @Override
   public String toString() {
      // A null sample renders as an empty string, which setFromText then ignores, so an empty slot
      // stays empty on a round trip.
      return this.slot.sample.get() == null ? "" : ((AudioFileTrack)this.slot.sample.get()).file.getAbsolutePath();
   }

   public FileSelectionField(SampleSlot slot, String name, String description) {
      super(slot, name, description);
      this.slot = slot;
   }
}
