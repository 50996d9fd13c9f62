/*
 * Scans candidate plugin files one by one on the calling thread. Each file is loaded through
 * JVstHost2 and sorted into instruments, effects or failed, and each sorted plugin also becomes a
 * preset tree entry. Label updates are handed to Platform.runLater and TaskScheduler3 rather than
 * done here. The scan ends early when the shared thread slot is cleared or its thread is
 * interrupted. At the end the preset tree is refreshed and the slot set to null.
 */
package com.selrorix.ui;

import com.synthbot.audioplugin.vst.vst2.JVstHost2;

import java.io.File;
import java.util.Collection;

import javafx.application.Platform;
import javafx.scene.control.Label;

import ru.es.SelrorixStudio.PluginInfo;

public final class PluginScanner {
   public static void scan(SharedProperty scanThread, Collection failed, Collection effects, Collection instruments, Collection files, Label statusLabel, Label countLabel, PresetTree presets) {
      PluginInfo info = null;

      for (File file : (Collection<File>) files) {
         System.out.println(SocketClient.decode("") + file.toString() + ListenerList.decode(""));

         try {
            // The status label shows the file being probed; the update runs later on the JavaFX
            // thread.
            Platform.runLater(new LabelUpdate(statusLabel, file));
            JVstHost2 plugin;
            if ((plugin = JVstHost2.newInstance(file)) != null) {
               info = new PluginInfo();
               info.instrument = plugin.isSynth();
            }

            // The plugin is unloaded right after its synth flag is read; any Exception or other
            // Throwable in this block puts the file in failed.
            plugin.turnOffAndUnloadPlugin();
            if (info == null) {
               failed.add(file);
            } else if (info.instrument) {
               // Entries go into both extraItems and items of the preset tree, tagged INSTRUMENT
               // or EFFECT with the file path.
               FileTypeEntry entry = new FileTypeEntry(ClipKind.INSTRUMENT, file.toString());
               presets.extraItems.add(entry);
               presets.items.add(entry);
               instruments.add(file);
            } else {
               FileTypeEntry entry = new FileTypeEntry(ClipKind.EFFECT, file.toString());
               presets.extraItems.add(entry);
               presets.items.add(entry);
               effects.add(file);
            }
         } catch (Exception e) {
            e.printStackTrace();
            failed.add(file);
         } catch (Throwable e) {
            e.printStackTrace();
            failed.add(file);
         }

         // Counts are pushed to the count label after every file, whether it loaded or failed.
         TaskScheduler3.getInstance().executeAsync((Runnable) new CountLabelUpdater2(countLabel, instruments, effects));
         // Cancellation is cooperative: clearing scanThread or interrupting its thread stops the
         // scan after the current file.
         if (scanThread.get() == null || ((Thread)scanThread.get()).isInterrupted()) {
            break;
         }
      }

      AppLog.logError(SocketClient.decode("") + instruments + ListenerList.decode("") + effects + SocketClient.decode("") + failed);
      TaskScheduler3.getInstance().executeAsync((Runnable) new CountLabelUpdater(statusLabel, instruments, effects));
      presets.refresh();
      // A null slot tells callers that no scan is running.
      scanThread.set(null);
   }

   /**
    * Maps each character by XOR with one of two fixed keys and returns a string of the same
    * length. The last character takes the first key, and the keys alternate toward the start.
    */
   public static String decode(Object encoded) {
      int unusedMask = 5 << 4 ^ 3 << 1;
      String text = (String)encoded;
      int length = text.length();
      char[] chars = new char[length];
      int secondKey = (3 ^ 5) << 3 ^ 1;
      int index = length - 1;
      int firstKey = 2 << 3;

      // Walks backwards, alternating between the two keys
      while (index >= 0) {
         chars[index] = (char)(text.charAt(index) ^ firstKey);
         index--;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ secondKey);
         index--;
      }

      return new String(chars);
   }

   public static String text(String s) {
      return s;
   }
}
