/*
 * Static helpers for the main window. They connect a device to an audio track through a
 * DeviceMiniPanelHolder, load a MIDI file into a sequence track, resolve a dragged device from
 * dragboard text, and apply an alternating character XOR to strings. decodeString and text return
 * their argument unchanged. The helpers share no state, except that loadFile records the file's
 * folder in Settings.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Midi;
import com.selrorix.ui.ResizeController;
import com.selrorix.ui.SequenceTrack;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.StreamSocketClient;
import com.selrorix.ui.AppLog;

import java.io.File;
import java.util.List;

import javafx.scene.input.Dragboard;

public final class ProjectFiles {
   /**
    * Unlike newHolder, this also makes the new holder the track's active slot.
    */
   public static DeviceMiniPanelHolder createBinding(DeviceModel device, AudioTrack track) {
      DeviceMiniPanelHolder holder = new DeviceMiniPanelHolder(device.connect(track), track);
      track.activeSlot.set(holder);
      return holder;
   }

   /**
    * The input must be a String. The last char is XORed with the first key, the one before it with
    * the second key, and so on. Each position always gets the same key, so applying the method
    * twice gives back the input.
    */
   public static String decodeText(Object encoded) {
      String text = (String)encoded;
      char[] chars = text.toCharArray();
      int index = chars.length - 1;
      int firstKey = (3 ^ 5) << 4 ^ (2 ^ 5);
      int secondKey = (3 ^ 5) << 3 ^ 1;

      // walks from the end, XOR-ing characters alternately with the two keys
      while(index >= 0) {
         int position = index--;
         chars[position] = (char)(text.charAt(position) ^ firstKey);
         if (index < 0) {
            break;
         }

         position = index--;
         chars[position] = (char)(text.charAt(position) ^ secondKey);
      }

      return new String(chars);
   }

   public static void loadFile(StageFactory stage, SequenceTrack target, File file) {
      // The folder is remembered before parsing, so it is kept even if loading fails.
      Settings.getInstance().lastOpenedFile.set(file.getParentFile());
      List tracks;

      try {
         tracks = Midi.loadTracks(file, true);
      } catch (Exception e) {
         stage.showError(ResizeController.text(""), e.getMessage());
         e.printStackTrace();
         return;
      }

      // An empty track list is reported as an error and leaves target untouched.
      if (tracks.size() == 0) {
         stage.showError(StreamSocketClient.text(""), ResizeController.text(""));
      } else {
         // Otherwise target's events are replaced by the events of all loaded tracks, added in
         // order. Its measure count only grows to the longest track's and never shrinks; for
         // example, tracks of 4 and 8 measures on a 2-measure target give 8.
         target.events.clear();

         for (SequenceTrack track : (List<SequenceTrack>)tracks) {
            target.events.addAll(track.getEvents());
            if (track.getMeasureCount() > target.getMeasureCount()) {
               target.setMeasureCount(track.getMeasureCount());
            }
         }

         // Merging more than one track is logged together with the track count.
         if (tracks.size() > 1) {
            StringBuilder message = new StringBuilder();
            AppLog.logError(message.insert(0, StreamSocketClient.text("")).append(tracks.size()).toString());
         }
      }

   }

   public static DeviceModel findDevice(MainWindow window, Dragboard dragboard) {
      String prefix = ResizeController.text("");
      // Only dragboard strings starting with the prefix name a device. The device key is what
      // follows the first characters, and the number of characters skipped is the length of the
      // text that StreamSocketClient.text returns.
      if (dragboard.getString().startsWith(prefix)) {
         String content = dragboard.getString();
         String skipped = StreamSocketClient.text("");
         return window.devices.findDevice(content.substring(skipped.length()));
      } else {
         return null;
      }
   }

   public static DeviceMiniPanelHolder newHolder(DeviceModel device, AudioTrack track) {
      return new DeviceMiniPanelHolder(device.connect(track), track);
   }

   public static DeviceMiniPanelHolder createDefaultInstrument(MainWindow window, AudioTrack track) {
      // Like newHolder, for a device found under a fixed name, and it does not set the active
      // slot.
      return new DeviceMiniPanelHolder(window.devices.findDevice(ResizeController.text("")).connect(track), track);
   }

   public static String decodeString(String s) {
      return s;
   }

   public static String text(String s) {
      return s;
   }
}
