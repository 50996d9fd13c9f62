/*
 * Builds sequencer tracks and device panels on top of the main window, and fills track segments
 * from a variation sequence. The constructor looks up three device models in the registry once.
 * createModePanel and createRandomTrackPane reuse two of them via createDeviceView, which connects
 * a device to the track grid and makes it the active slot. fillSegments samples pitch chunks from
 * genome data, aligns consecutive chunks, then writes them as beat events. assignFile loads a file
 * chosen by resolveFile.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class ProjectTools {
   public final ru.es.SelrorixStudio.MainWindow app;
   public final DeviceModel reverseAction;
   public final DeviceModel forwardAction;
   public final DeviceModel playAction;

   /**
    * Modes are compared with ==, so only the identical mode object matches.
    */
   public List tracksInMode(Mode mode) {
      ArrayList tracks = new ArrayList();
      Iterator iterator = this.app.documentModel.getTracks(false).iterator();

      while(iterator.hasNext()) {
         SequencerTrack track = (SequencerTrack)iterator.next();
         if (track.noteKind.get() == mode) {
            tracks.add(track);
         }
      }

      return tracks;
   }

   /**
    * The store is cleared first, so an empty genome list leaves it empty and leaves the measure
    * count untouched.
    */
   public void fillSegments(SegmentStore storage, VariationSequence result, int copyStart, int copyEnd) {
      storage.getSegments().clear();
      if (result.genomes.isEmpty()) {
         return;
      }

      int offset = 0;
      int totalLength = result.length();
      List chunks = new ArrayList();

      // Builds one chunk per genome offset until the total length is covered
      while(offset < totalLength) {
         // Length is checked only between full passes over the genome list, so the last pass
         // always completes. For example, two genomes of size 6 with length 16 give genome offsets
         // 0, 6, 12 and 18.
         Iterator genomeIterator = result.genomes.iterator();

         while(genomeIterator.hasNext()) {
            Genome genome = (Genome)genomeIterator.next();
            Iterator valueIterator = genome.genes().iterator();

            while(valueIterator.hasNext()) {
               Integer value = (Integer)valueIterator.next();
               chunks.add(result.sample(value + offset, copyStart, copyEnd));
            }

            offset += genome.size;
         }
      }

      // Aligns every chunk to the previous one: same pitch classes keep the current shift,
      // otherwise the shift follows the difference of the sums
      List previous = null;
      int shift = 0;

      for(int i = 0; i < chunks.size(); i++) {
         if (i == 0) {
            previous = (List)chunks.get(i);
            continue;
         }

         List next = (List)chunks.get(i);
         // Only chunks of equal length can take the pitch-class path. A length mismatch goes
         // straight to the sum comparison.
         if (previous.size() == next.size()) {
            List prevKeys = new ArrayList();
            List nextKeys = new ArrayList();

            for(int index = 0; index < previous.size(); index++) {
               nextKeys.add((Integer)next.get(index) % 12);
               prevKeys.add((Integer)previous.get(index) % 12);
            }

            // Example: previous [60, 64, 67] and next [72, 76, 79] both give pitch classes 0, 4,
            // 7. So next gets the current shift, no sums are taken, and previous stays on the
            // earlier chunk.
            if (CollectionUtils.equalAsSets(prevKeys, nextKeys)) {
               CollectionUtils.transposeByOctaves(next, shift);
               continue;
            }

            AppLog.logError(IndexController.decode(""));
         }

         AppLog.logError(EncodedStrings.decode(""));
         int threshold = 14;
         int sumPrevious = 0;
         int sumNext = 0;

         for(Object number : previous) {
            sumPrevious += (Integer)number;
         }

         for(Object number : next) {
            sumNext += (Integer)number;
         }

         // shift is reset before the threshold test, so after this block it is always -1, 0 or 1
         // and never accumulates. For example, sums 200 and 180 give diff 20 > 14 and shift 1;
         // diff 10 gives 0; diff -20 gives -1.
         shift = 0;
         int diff = sumPrevious - sumNext;
         if (diff > threshold) {
            shift++;
         } else if (diff < -threshold) {
            shift--;
         }

         AppLog.logError(IndexController.decode("") + diff + EncodedStrings.decode("") + shift);
         CollectionUtils.transposeByOctaves(next, shift);
         previous = next;
      }

      int position = 0;
      int chunkIndex = 0;

      // Repeats the first traversal exactly, so chunkIndex reads chunks in the order they were
      // built. The two loops must stay in step, or chunkIndex runs past the list.
      while(position < totalLength) {
         Iterator genomeIterator = result.genomes.iterator();

         while(genomeIterator.hasNext()) {
            Genome genome = (Genome)genomeIterator.next();

            for(Integer value : (Set<Integer>)genome.genes()) {
               List chunk = (List)chunks.get(chunkIndex);
               result.record(chunk, value, position);
               int currentOffset = value + position;
               ++chunkIndex;
               List created = storage.addBeatEvents(currentOffset, chunk);
               // Per-gene overrides apply to every segment just created. A score sets the offset,
               // and a value sets the length times 12; for example, a value of 2 gives 24.
               if (genome.scores.containsKey(value)) {
                  Iterator segmentIterator = created.iterator();

                  while(segmentIterator.hasNext()) {
                     ClipRegion segment = (ClipRegion)segmentIterator.next();
                     segment.setOffset((Integer)genome.scores.get(value));
                  }
               }

               if (genome.values.containsKey(value)) {
                  Iterator segmentIterator = created.iterator();

                  while(segmentIterator.hasNext()) {
                     ClipRegion segment = (ClipRegion)segmentIterator.next();
                     segment.setLength((Integer)genome.values.get(value) * 12);
                  }
               }
            }

            position += genome.size;
         }
      }

      // Integer division drops a partial measure; for example, position 40 gives 2 measures.
      storage.setMeasureCount(position / 16);
   }

   public ModePanel createModePanel(SequencerTrack track) {
      return (ModePanel)this.createDeviceView(track, this.playAction);
   }

   /**
    * Unlike createDeviceView, this makes the panel as a SAMPLE kind through the track context's
    * registry. It is appended to the grid's preSlots instead of becoming the active slot.
    */
   public Object createNamedInstance(SequencerTrack track, String type) {
      DeviceMiniPanelHolder instance = track.context.registry.createPanel(type, null, track.grid, ClipKind.SAMPLE);
      track.grid.preSlots.add(instance);
      return instance.device;
   }

   /**
    * Matches source.root/folder/path against the keys of source.files by canonical path, then
    * picks from that key's node list, optionally narrowed by tags. Any exception, including IO
    * failures while canonicalising, is printed and gives null.
    */
   private File resolveFile(FileEntry source, String folder, String path, String[] tags) {
      File folderFile = new File(source.root, folder);
      AppLog.logError(IndexController.decode("") + folderFile.toString());

      try {
         File target = new File(new File(folderFile, path).getCanonicalPath());
         String canonicalPath = target.getCanonicalPath();
         AppLog.logError(EncodedStrings.decode("") + canonicalPath);
         List<FileNode> nodes = null;
         Iterator fileIterator = source.files.keySet().iterator();

         // The scan does not stop at a match, so if several keys share a canonical path, the last
         // one iterated wins.
         while(fileIterator.hasNext()) {
            File sourceFile = (File)fileIterator.next();
            AppLog.logError(IndexController.decode("") + sourceFile);
            if (sourceFile.getCanonicalPath().equals(canonicalPath)) {
               nodes = (List)source.files.get(sourceFile);
            }
         }

         if (nodes == null) {
            AppLog.logError(EncodedStrings.decode("") + target + IndexController.decode("") + source.root);
            return null;
         }

         // Null tags means no filtering. Any non-null array, even an empty one, limits the pick to
         // nodes whose text contains at least one tag.
         if (tags != null) {
            List<FileNode> filtered = new LinkedList();
            Iterator nodeIterator = nodes.iterator();

            while(nodeIterator.hasNext()) {
               FileNode node = (FileNode)nodeIterator.next();
               String[] tagArray = tags;
               int tagCount = tags.length;

               // A node is added once per matching tag, so a node matching two tags enters the
               // pool twice.
               for(int index = 0; index < tagCount; ++index) {
                  String tag = tagArray[index];
                  if (node.text.contains(tag)) {
                     filtered.add(node);
                  }
               }
            }

            return ((FileNode)RandomUtil.pickOne(filtered)).file;
         }

         return ((FileNode)RandomUtil.pickOne(nodes)).file;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public ViewableModule createDeviceView(SequencerTrack track, DeviceModel device) {
      DeviceMiniPanelHolder result = new DeviceMiniPanelHolder(device.connect(track.grid), track.grid);
      track.grid.setActiveSlot(result);
      return result.device;
   }

   /**
    * Each model is looked up once here. The view helpers reuse these fields instead of searching
    * the registry again.
    */
   public ProjectTools(ru.es.SelrorixStudio.MainWindow owner) {
      this.app = owner;
      this.forwardAction = owner.registry.findDevice(EncodedStrings.decode(""));
      this.playAction = owner.registry.findDevice(IndexController.decode(""));
      this.reverseAction = owner.registry.findDevice(EncodedStrings.decode(""));
   }

   /**
    * Same steps as createDeviceView, but the model is looked up by name on every call.
    */
   public Object createInstance(SequencerTrack track, String name) {
      DeviceModel factory = this.app.registry.findDevice(name);
      DeviceMiniPanelHolder instance = new DeviceMiniPanelHolder(factory.connect(track.grid), track.grid);
      track.grid.setActiveSlot(instance);
      return instance.device;
   }

   /**
    * The default instrument becomes the active slot. The cast requires its device to be a
    * PianoRollEditor.
    */
   public PianoRollEditor createPianoRoll(SequencerTrack track) {
      DeviceMiniPanelHolder created = ru.es.SelrorixStudio.ProjectFiles.createDefaultInstrument(track.grid.app, track.grid);
      track.grid.setActiveSlot(created);
      return (PianoRollEditor)created.device;
   }

   /**
    * The root is chosen by the model's kind (library, sample or user), and the folder under it is
    * the model's id name. If no file resolves, nothing is loaded. Otherwise the file is loaded and
    * the window's path property is set to the file's parent directory.
    */
   public void assignFile(ViewableModule player, String path, String[] tags) {
      FileEntry source = null;
      if (player.getModel().getKind() == ClipKind.LIBRARY) {
         source = this.app.statusBar.libraryRoot;
      } else if (player.getModel().getKind() == ClipKind.SAMPLE) {
         source = this.app.statusBar.samplesRoot;
      } else if (player.getModel().getKind() == ClipKind.USER) {
         source = this.app.statusBar.userRoot;
      }

      File file = this.resolveFile(source, player.getModel().getIdName(), path, tags);
      if (file == null) {
         return;
      }

      player.load(file);
      ((FloatingWindowBase)player.getParameter()).contentHost.pathProperty.set(FileHelper.getParentPath(file));
   }

   public SequencerTrack createDefaultTrack() {
      return this.app.documentModel.createTrack(null, false, TrackState.DEFAULT, null);
   }

   public Object createUserInstance(SequencerTrack track, String name) {
      DeviceMiniPanelHolder instance = track.context.registry.createPanel(name, null, track.grid, ClipKind.USER);
      track.grid.preSlots.add(instance);
      return instance.device;
   }

   /**
    * margin and max are passed on as the copy start and end used for every sample.
    */
   public void fillFromGroup(SequencerTrack track, ItemGroup group, VariationSequence seq1, int margin, int max) {
      this.fillSegments(group.getRange(track), seq1, margin, max);
   }

   // XOR-decodes the string from its end, alternating two keys
   public static String decode(Object encoded) {
      String text = (String)encoded;
      int length = text.length();
      char[] chars = new char[length];
      int oddKey = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
      int evenKey = 4 << 4 ^ 5;
      int index = length - 1;

      // The last character always takes evenKey and the keys alternate leftwards. In a 3-character
      // string, indexes 2 and 0 use evenKey and index 1 uses oddKey, so the pairing shifts with
      // the length's parity.
      while(index >= 0) {
         chars[index] = (char)(text.charAt(index) ^ evenKey);
         index--;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ oddKey);
         index--;
      }

      return new String(chars);
   }

   public SequencerTrack createTrack(SequencerTrack owner, TrackState state) {
      return owner.parent.createTrack(null, false, state, null);
   }

   public RandomTrackPane createRandomTrackPane(SequencerTrack track) {
      return (RandomTrackPane)this.createDeviceView(track, this.reverseAction);
   }

   public static String decodeString(String s) {
      return s;
   }

   public static String decodeText(String s) {
      return s;
   }

   public static String text(String s) {
      return s;
   }

   public static String textOf(String s) {
      return s;
   }

   public static String unmask(String s) {
      return s;
   }
}
