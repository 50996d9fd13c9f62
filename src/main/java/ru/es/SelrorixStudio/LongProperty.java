/*
 * A settings parameter holding a Long that is set from text and that displays itself through the
 * owner window's current status rather than through its own value.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.ItemPool;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SyncedValueMap;

import ru.telledor.binding.AbstractParameterItem;

final class LongProperty extends AbstractParameterItem {
   final SettingsModel settings;

   LongProperty(SettingsModel settings, Long value, String name) {
      super(settings, value, name);
      this.settings = settings;
   }

   @Override
   public void setFromText(String text) {
      try {
         // Long.parseLong throws on empty, non-numeric or out-of-range text such as "12a". That
         // exception is caught and printed, the value is left unchanged, and nothing is logged.
         this.set(Long.parseLong(text));
         StringBuilder message = new StringBuilder();
         AppLog.logError(message.insert(0, SyncedValueMap.text("")).toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public String toString() {
      StringBuilder builder;
      // Shows describe() of the window's current SequencerTrack when the status property holds
      // one, and a fixed fallback text otherwise.
      if (this.settings.owner.statusProperty.getValue() != null) {
         builder = new StringBuilder();
         return builder.insert(0, "").append(((SequencerTrack)this.settings.owner.statusProperty.get()).describe()).toString();
      } else {
         return ItemPool.text("");
      }
   }
}
