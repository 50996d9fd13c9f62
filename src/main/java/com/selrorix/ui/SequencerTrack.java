/*
 * Models one track of a JavaFX sequencer: it holds the track's parameter controls, clips,
 * automation curves, note slots and view nodes, and writes and reads its own state as XML through
 * the binder it extends. Note events enter through onUpdate (directly or via applyNoteEvent),
 * which tracks held keys, handles preview selection, records into clips through scheduleNote (a
 * NoteTask run 150 ms later) and sends resolved notes to the grid through handleNoteEvent. Control
 * changes enter through applyControlValue, which sets the value, pushes offsets to linked tracks
 * and writes automation points. tick() is the periodic refresh of colour, overlays and views. The
 * constructor's order matters, because later steps read properties, XML state and the grid built
 * by earlier ones.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.ObservableSet;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import javax.sound.midi.MidiEvent;

import javolution.util.FastMap;
import javolution.util.FastSet;
import javolution.util.FastTable;

import org.jdom2.Attribute;
import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.es.SelrorixStudio.fxml.ViewMode;
import ru.es.SelrorixStudio.fxml.controllers.ChannelController;
import ru.es.SelrorixStudio.fxml.controllers.StepSequencerController;

/**
 * Child binders registered through addBinder and addNamedBinder go to the inherited addChild.
 * readXml and createElement call the superclass first and then handle the track's own attributes
 * and children.
 */
public final class SequencerTrack extends ru.telledor.binding.XmlBinder implements NodeHost, Named, ItemsSource, UpdateListener {
   public ObservableSet controls;
   /**
    * Same set object as controls, because the constructor assigns it, so a change made through
    * either field shows in both.
    */
   public ObservableSet pieces;
   public ItemGroup activePattern;
   /**
    * Time in milliseconds of the last preview selection in onUpdate. A preview press within 150 ms
    * of it joins the playlist instead of starting a new selection.
    */
   public long timestamp2;
   public ru.telledor.binding.ParameterProperty<TrackState> mode;
   public ru.telledor.binding.ParameterProperty enabledFlag;
   public SharedProperty selectedValue;
   public final ItemListPane2 itemList;
   public SharedProperty selectedControl;
   public AudioPlayer2 audioPlayer;
   /**
    * Maps a ClipRegion to its start time. clearClipTimes uses the stored start to set the note's
    * length when the key is released.
    */
   public Map clipStartTimes;
   public SharedProperty highlightFlag;
   private Pane paneView;
   public ru.telledor.binding.ParameterProperty visibleFlag;
   public final MainWindow window;
   /**
    * Holds the same window object as window.
    */
   public final MainWindow context;
   public final ItemListPane2 parent;
   /**
    * Root list of the track tree: a track in a nested list inherits its parent track's song, and a
    * track in a top-level list gets that list.
    */
   public final ItemListPane2 song;
   public SharedProperty<ItemSyncController> currentPattern;
   public boolean isPreview = false;
   public final ObservableList beatGroups;
   public ru.telledor.binding.ParameterProperty linkGroup;
   public ObjectBinding colorBinding;
   public ru.telledor.binding.ParameterProperty timestamp;
   public Color color;
   public ObjectBinding textColorBinding;
   public ObservableValue textColor;
   public boolean disposed;
   public static final String emptyText = "";
   public long uid;
   public PlaybackHelper playbackHelper;
   public ru.telledor.binding.ParameterProperty<Double> zoom;
   public SingleSectionTable noteList;
   public Refreshable cursor;
   public long lastUpdate;
   /**
    * Time in milliseconds of the last note handled by the main path of onUpdate. Notes arriving
    * within 100 ms of it skip sustain and use the non-final selection call.
    */
   public long lastRedraw;
   public ru.telledor.binding.NamedBinder syncBinder;
   public List<ItemBase> pendingList;
   public final PendingTracks pendingQueue = new PendingTracks();
   public final PlaylistView slotHistory;
   public ObservableList<ItemBase> items;
   public ru.telledor.binding.ParameterProperty hiddenFlag;
   public ru.telledor.binding.ParameterProperty index;
   /**
    * Time in milliseconds of the last pruning pass. It limits pruneOldEntries to one pass per
    * minute.
    */
   public long lastCheck;
   public ItemListPane2 childList;
   public ObservableBinding patternName;
   public List midiCommands;
   public ParameterNodeFactory paramFactory;
   public ru.telledor.binding.ParameterProperty linkInList;
   public SharedProperty<Boolean> active;
   public ru.telledor.binding.ParameterProperty<Boolean> recording;
   public ru.telledor.binding.ParameterProperty channel;
   public SharedProperty viewMode;
   private TrackPane trackPane;
   public SequencerTrack parentTrack;
   public static Class customControllerClass;
   public DocumentUpdater documentUpdater;
   public SharedProperty baseName;
   public SequenceHelper sequenceHelper;
   public ScheduledFuture scheduledTask;
   private TrackStrip trackStrip;
   public RandomParams randomParams;
   public ru.telledor.binding.ParameterProperty selectable;
   public SelectionController clipboard;
   public SharedProperty<ClipEntry> activeBeat;
   private Node stepNode;
   public ChangeNotifier scheduler;
   public SharedProperty stateHolder;
   public ObjectHolder autoScroll;
   public ru.telledor.binding.ParameterProperty linkTarget;
   public ru.telledor.binding.ParameterProperty<Color> fillColor;
   public ControlOverlay overlay;
   /**
    * Note numbers currently held, kept by onUpdate. unMonitorTrack releases every one of them.
    */
   public Set pressedKeys;
   /**
    * Steps sounded by the last chord press in collectSteps. The matching release replays exactly
    * these, then clears them.
    */
   private Set pendingIds;
   /**
    * Live pattern data whose clip takes unlooped recording. scheduleNote gives this clip an
    * unbounded loop length, and pruneOldEntries trims it.
    */
   public final ItemSyncController noteMap;
   public SharedProperty mapHolder;
   public SharedProperty soloState;
   public ObservableList generators;
   public static String xmlAttrName;
   /**
    * Counter advanced by each tick(). It spaces the track-overview refresh to every 12th tick.
    */
   public int tick;
   public ObservableBinding nameBinding;
   public SharedProperty<Boolean> muteState;
   public boolean initialized;
   public final AudioTrack grid;
   public FloatBufferQueue menu;
   public static String xmlNodeName = "";
   public static String xmlChildName = "";
   public Property activeListBinding;
   public SharedProperty extraHolder;
   public ObservableMap automationMap;
   public ru.telledor.binding.ParameterProperty hidden;
   /**
    * Zoom given to preview tracks in place of the default of 28 set in the constructor.
    */
   public static double rowHeight;
   public List pendingTasks;
   public boolean dirty = false;
   /**
    * Bounded history of at most 16 slots, created in the constructor. New slots are pushed by
    * getOrCreateStep.
    */
   public final RecentList slotItems;
   public ObjectRegistry controlRegistry = new ObjectRegistry();
   public ru.telledor.binding.ParameterProperty<Boolean> locked;
   public ru.telledor.binding.ParameterProperty<Boolean> velocityHolder;
   public ru.telledor.binding.ParameterProperty<Mode> noteKind;
   public ru.telledor.binding.ParameterProperty<Integer> bankSelector;
   public final ClipPlayer engine;
   public final SlotPlanner planner;
   public ItemGroup pattern;
   public NoteEditState editState;
   public final TrackGesture currentGesture = new TrackGesture(this);

   static {
      xmlAttrName = "";
      // 26 becomes the zoom of every preview track.
      rowHeight = 26.0D;
   }

   /**
    * The toggle's state is tied to the recording parameter through FlagProperty2.allOf, so
    * clicking it and changing that parameter stay in step.
    */
   public ToggleButton createToggleButton() {
      ToggleButton button;
      (button = new CheckToggleButton("", FlagProperty2.allOf(this.recording))).getStyleClass().add(FileHelper.decode((Object)""));
      button.setStyle(PathSeparators.decode(""));
      return button;
   }

   /**
    * Synchronized on the track. Steps run in this order: set the value on the owner, push a
    * normalized offset to linked tracks, update the selection, store into the live map, then
    * record into the pattern. Each step is gated by its own flag or condition, and applyCommand
    * passes true for all four flags.
    */
   public synchronized void applyControlValue(ParameterControl control, double value, boolean applyToOwner, boolean record, boolean storeInMap, boolean select) {
      if(applyToOwner) {
         control.parent.setControlValue(control, (float)value);
      }

      // Linking runs only while the app is running and linkTarget is not -1. The targets are the
      // tracks whose linkGroup equals this track's linkTarget, which can include this track
      // itself.
      if(app.StudioApp.running && ((Integer)this.linkTarget.get()).intValue() != -1) {
         // maps the value to -1..1 within the control's range
         float normalized;
         // Example: min 0, max 100 and value 75 give a normalized 0.75, so the offset is (0.75 -
         // 0.5) * 2 = 0.5. The minimum maps to -1 and the maximum to 1.
         float offset = ((normalized = ((float)value - control.model.minProperty.getFloat().floatValue()) / (control.model.maxProperty.getFloat().floatValue() - control.model.minProperty.getFloat().floatValue())) - 0.5F) * 2.0F;
         // With linkInList set, only this track's list is searched through getTracks(true).
         // Otherwise every track in the window's registry is searched.
         Iterator iterator = (((Boolean)this.linkInList.get()).booleanValue() ? this.itemList.getTracks(true) : this.window.trackRegistry.tracks).iterator();

         while(iterator.hasNext()) {
            SequencerTrack track = (SequencerTrack)iterator.next();
            DeviceMiniPanelHolder slot;
            // A track is skipped unless its device slot is filled and that device reports itself
            // active.
            if(((Integer)track.linkGroup.get()).intValue() == ((Integer)this.linkTarget.get()).intValue() && track.grid.deviceSlot.get() != null && (slot = (DeviceMiniPanelHolder)track.grid.deviceSlot.get()).device.isActive()) {
               try {
                  ParameterControl linked;
                  if((linked = slot.device.findControl(control.key)) != null) {
                     // The offset is rescaled to the linked control's maximum, so 0.5 with a
                     // maximum of 127 becomes 63.5. Exceptions are swallowed per track, so one
                     // failing lookup does not stop the rest of the loop.
                     linked.level.offset = offset * linked.model.maxProperty.getFloat().floatValue();
                  }
               } catch (Exception e) {
                  // ignored
               }
            }
         }
      }

      if(select) {
         this.selectedControl.set(control);
         this.selectedValue.set(value);
      }

      // Nothing is stored or recorded until the window's sync reports ready.
      if(this.window.sync.isReady()) {
         if(storeInMap) {
            boolean found = false;
            // The curve is found by comparing each key with equals. The value goes under the
            // current transport position as a one-point list, replacing any entry already there.
            Iterator iterator = this.noteMap.curves.keySet().iterator();

            while(iterator.hasNext()) {
               ParameterControl key = (ParameterControl)iterator.next();
               if(key.equals(control)) {
                  ((EventMap)this.noteMap.curves.get(key)).points.put((Long)this.window.getTransport().position.get(), CollectionUtils.listOf(new Geometry[]{new Geometry(Geometry.DEFAULT_LEVEL, value)}));
                  found = true;
                  break;
               }
            }

            // The first value for a control creates its curve, wired to a CurveChangeListener for
            // this track.
            if(!found) {
               EventMap curve;
               (curve = new EventMap(false, control.model, new CurveChangeListener(this))).put(((Long)this.window.getTransport().position.get()).longValue(), new Geometry(Geometry.DEFAULT_LEVEL, value));
               this.noteMap.curves.put(control, curve);
            }
         }

         // Automation is recorded only when the caller asks for it, the transport is both playing
         // and recording, and the recordAutomation setting is on.
         if(record && this.window.getTransport().isPlaying() && this.window.getTransport().isRecording() && ((Boolean)Settings.getInstance().recordAutomation.get()).booleanValue()) {
            ItemSyncController data = this.getPageTree().getCurrent().syncFor(this);
            // The first recorded change of a control registers it. On a non-audio track it also
            // creates a ClipEntry at the control's default value, and the entry is made the active
            // beat later on the FX thread through runLater.
            if(!this.containsControl(control)) {
               this.addControl(control);
               if(!((TrackState)this.mode.get()).audio) {
                  ClipEntry group = this.addClipEntry(data, control, control.getDefaultValue());
                  Platform.runLater(() -> this.activeBeat.set(group));
               }
            }

            // Audio tracks write into the curves of the syncBinder's controller. Other tracks
            // write into the current pattern's data for this track. A control without a curve
            // there is logged and dropped.
            EventMap curve = ((TrackState)this.mode.get()).audio ? (EventMap)((ItemSyncController)this.syncBinder.get()).curves.get(control) : (EventMap)data.curves.get(control);
            if(curve == null) {
               Log.warn(FileHelper.decode((Object)""));
               return;
            }

            // Non-audio tracks key the point by the pattern's current frame wrapped to the curve
            // span; frame 700 with span 384 gives 316. Audio tracks key it by the transport step.
            curve.put(!((TrackState)this.mode.get()).audio ? this.getPageTree().getCurrent().currentFrame % curve.span() : ((Integer)this.window.getTransport().step.get()).intValue(), new Geometry(Geometry.DEFAULT_LEVEL, value));
         }
      }
   }

   public void setTimestamp(long value) {
      this.timestamp.set(value);
   }

   /**
    * lastUpdate is refreshed on every call. A new cursor is taken from the clip and recorded as an
    * undo step only while scheduledTask is null.
    */
   public void startCursor(SegmentStore clip) {
      this.lastUpdate = System.currentTimeMillis();
      if(this.scheduledTask == null) {
         this.cursor = SegmentStore.of(clip, this);
         this.window.undoHistory.record(this.cursor);
      }
   }

   /**
    * Static entry point to the private clearClipTimes, for callers outside the instance.
    */
   public static void clearClipTimesOf(SequencerTrack track, SegmentStore clip, long time, ScaleNote key) {
      track.clearClipTimes(clip, time, key);
   }

   /**
    * Lookup order: the control of the device in the grid's slot, if one is filled. If nothing is
    * found there, a non-selectable track asks paramFactory and a selectable one asks the grid's
    * toolPanel. The value is then applied with every flag set.
    */
   public void applyCommand(MidiCommand command) {
      ParameterControl control = null;
      if(this.grid.deviceSlot.get() != null) {
         control = ((DeviceMiniPanelHolder)this.grid.deviceSlot.get()).device.findControl((MidiPatchMessage) command);
      }

      if(control == null && !((Boolean)this.selectable.get()).booleanValue()) {
         control = this.paramFactory.findControl(command);
      } else if(control == null) {
         control = this.grid.toolPanel.findControl((MidiPatchMessage)command);
      }

      this.applyControlValue(control, command.getDataValue(), true, true, true, true);
   }

   public static Set collectStepsOf(SequencerTrack track, boolean pressed) {
      return track.collectSteps(pressed);
   }

   public PlaylistView getPlaylist() {
      return this.slotHistory;
   }

   /**
    * The whole multi-selection is cleared if it holds this track. The track's uid is then taken
    * out of every pattern, the grid is released and the track view re-indexed. Each queued pending
    * task runs once, and a group track refreshes its child list last.
    */
   public void dispose() {
      if(this.window.currentPanel.multiSelect.contains(this)) {
         this.window.currentPanel.multiSelect.clear();
      }

      this.disposed = true;
      Iterator iterator = this.getPageTree().getItemList().iterator();

      while(iterator.hasNext()) {
         ((ItemGroup)iterator.next()).items.remove(Long.valueOf(this.getUid()));
      }

      this.grid.release();
      this.window.getTrackView().rebuildIndex();
      iterator = this.pendingTasks.iterator();

      while(iterator.hasNext()) {
         ((RunnableTask)iterator.next()).run();
      }

      if(this.mode.get() == TrackState.GROUP) {
         this.childList.refreshAll();
      }
   }

   @Override
   public String getName() {
      // Computed by nameBinding from baseName and channel through TrackNameFunction, so it follows
      // changes to either.
      return (String)this.nameBinding.get();
   }

   public TrackPane getTrackPane() {
      // Built on first request and reused afterwards. tick() refreshes the pane's content only
      // once it exists.
      if(this.trackPane == null) {
         this.trackPane = new TrackPane(this);
      }

      return this.trackPane;
   }

   @Override
   public int getOrder2() {
      return 0;
   }

   @Override
   public Pane getNode() {
      return this.getPane();
   }

   @Override
   public boolean isCollapsible() {
      // Only preview tracks and the list's default track report true.
      if(!this.isPreview && !this.isRoot()) {
         return false;
      }

      return true;
   }

   public String getPatternName() {
      return (String)this.patternName.get();
   }

   @Override
   public void onUpdate(ScaleNote key, boolean pressed, int velocity, boolean preview, boolean fromInput, long time) {
      // Held keys are tracked by note number before anything else, so unMonitorTrack can release
      // them even when the rest of this method skips the event.
      if(pressed) {
         this.pressedKeys.add(key.getNote());
      } else {
         this.pressedKeys.remove(key.getNote());
      }

      boolean recordingHere = false;
      // The event counts as being recorded here when the window's recorder targets this track and
      // has already captured events.
      if(this.itemList.window.recorder.track == this && !this.itemList.window.recorder.events.isEmpty()) {
         recordingHere = true;
      }

      if(preview && pressed && ((Boolean)Settings.getInstance().previewNotes.get()).booleanValue()) {
         // Debounce: a press at t=1000 sets timestamp2 to 1000. A press at 1100 is within 150 ms,
         // so its key is added to the playlist. A press at 1200 starts a new selection by degree
         // and resets timestamp2.
         if(this.timestamp2 + 150L > System.currentTimeMillis()) {
            this.getPlaylist().add(key);
         } else {
            this.timestamp2 = System.currentTimeMillis();
            this.getPlaylist().selectIndexDelayed(key.getDegree());
            // For input-driven presses on a track whose hidden parameter is true, a
            // NoteReleaseTask is scheduled 150 ms later.
            if(fromInput && ((Boolean)this.hidden.get()).booleanValue()) {
               TaskScheduler3.getInstance().scheduleOnce(new NoteReleaseTask(this, pressed), 150L);
            }
         }

         if(((Boolean)Settings.getInstance().notifyOnPreview.get()).booleanValue()) {
            this.getSelectionController().editorAdapter.panel.showMessage(PathSeparators.decode(""));
         }
      }

      // && binds before ||, so this path runs for events that are neither preview nor input, and
      // for every event while the recorder is not capturing this track. Preview and input events
      // are skipped only while recording here.
      if(!preview && !fromInput || !recordingHere) {
         if(this.isRoot() && key.getType() == NoteKind.NOTE && pressed) {
            // Only note presses on the root track move the pattern selection. The second argument
            // is false when the press follows the last handled event within 100 ms.
            if(this.lastRedraw + 100L > System.currentTimeMillis()) {
               this.getPageTree().getCurrent().setSelectedIndex(key.getNote(), false);
            } else {
               this.getPageTree().getCurrent().setSelectedIndex(key.getNote(), true);
            }
         }

         // While the transport records and plays, audio tracks write into the audio player's
         // source store. Other tracks write into the current pattern's clip only when that
         // pattern's active flag is false. With no source, the event is logged and not written.
         if(this.window.getTransport().isRecording() && this.window.getTransport().isPlaying()) {
            SegmentStore clip = null;
            if(((TrackState)this.mode.get()).audio) {
               if(this.audioPlayer.getSource() != null) {
                  clip = ((PagedTaskView)this.audioPlayer.getSource()).store;
               } else {
                  Log.warn(FileHelper.decode((Object)""));
               }
            } else if(!((ItemGroup)this.getPageTree().getCurrent()).active) {
               clip = this.getPageTree().getCurrent().getClip(this);
            }

            if(clip != null) {
               if(this.lastRedraw + 100L > System.currentTimeMillis()) {
                  // Passing -1 as the time makes scheduleNote place the note at the clip's
                  // frameOffset. Notes within 100 ms of the previous one never sustain; later ones
                  // follow the sustainNotes setting.
                  this.scheduleNote(key, pressed, velocity, false, -1, -1L, clip);
               } else {
                  this.scheduleNote(key, pressed, velocity, ((Boolean)Settings.getInstance().sustainNotes.get()).booleanValue(), -1, -1L, clip);
               }
            }
         }

         // While recording here the live-map time is shifted one frame back: transport position
         // 960 is written at 959.
         long offset = 0L;
         if(recordingHere) {
            offset = -1L;
         }

         long recordTime = ((Long)this.window.getTransport().position.get()).longValue() + offset;
         // A single note goes into the unlooped live clip at recordTime. It is also resolved
         // against the page keys and the current harmony and then sent to the grid.
         if(key.getType() != NoteKind.CHORD) {
            if(this.lastRedraw + 100L > System.currentTimeMillis()) {
               this.scheduleNote(key, pressed, velocity, false, -1, recordTime, this.noteMap.clip);
            } else {
               this.scheduleNote(key, pressed, velocity, ((Boolean)Settings.getInstance().sustainNotes.get()).booleanValue(), -1, recordTime, this.noteMap.clip);
            }

            List keys = this.getPageTree().getKeys();
            this.handleNoteEvent(new MidiNoteEvent(key.resolve(keys, (Collection)((BandSet)this.window.harmony.items.get()).refreshTimer.getValue()), velocity, pressed, time));
         } else if(key.getType() == NoteKind.CHORD) {
            Iterator iterator = this.collectSteps(pressed).iterator();

            while(iterator.hasNext()) {
               int step = ((Integer)iterator.next()).intValue();
               if(this.lastRedraw + 100L > System.currentTimeMillis()) {
                  this.scheduleNote(new ScaleNote(step), pressed, velocity, false, -1, recordTime, this.noteMap.clip);
               } else {
                  this.scheduleNote(new ScaleNote(step), pressed, velocity, ((Boolean)Settings.getInstance().sustainNotes.get()).booleanValue(), -1, recordTime, this.noteMap.clip);
               }

               this.handleNoteEvent(new MidiNoteEvent(step, velocity, pressed, time));
            }
         }

         // Updated only on this path, so skipped preview or input events do not shorten the 100 ms
         // window.
         this.lastRedraw = System.currentTimeMillis();
      }
   }

   @Override
   public String getTagName() {
      return PathSeparators.decode("");
   }

   @Override
   public ObservableList getItems() {
      return this.items;
   }

   public PageTreeModel getPageTree() {
      return this.itemList.pageTree;
   }

   /**
    * Scans with equals, the same comparison addControl and applyControlValue use, instead of
    * relying on the set's own lookup.
    */
   public boolean containsControl(ParameterControl control) {
      Iterator iterator = this.controls.iterator();

      while(iterator.hasNext()) {
         ParameterControl existing = (ParameterControl)iterator.next();
         if(existing.equals(control)) {
            return true;
         }
      }

      return false;
   }

   // the clips of the track
   public ObservableList<ItemBase> getSession() {
      return this.items;
   }

   public DocumentUpdater getDocumentUpdater() {
      if(this.documentUpdater == null) {
         this.documentUpdater = new DocumentUpdater(this);
      }

      return this.documentUpdater;
   }

   public BoundedHistory getSlotHistory() {
      return this.slotItems;
   }

   public ParameterControl getSelectedControl() {
      return (ParameterControl)this.selectedControl.get();
   }

   public Pane getPane() {
      // The FXML view is loaded once and bound to a ChannelController. If loading throws
      // IOException, paneView stays null, so the next call tries again and callers can receive
      // null.
      if(this.paneView == null) {
         try {
            FxmlView view;
            ((ChannelController)(view = new FxmlView(FileHelper.decode((Object)""))).loader.getController()).bindTrack(view.root, this, this.window.ui, this.window.editorDelegate, this.scheduler);
            this.paneView = view.root;
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return this.paneView;
   }

   public void showMenu(MouseEvent event) {
      ViewUtils.showMenu(event, (Node)event.getSource(), MenuBuilder2.createContextMenu(this));
   }

   public Node getStepNode() {
      // On a load failure a Label is cached in place of the step view, so the load is not tried
      // again.
      if(this.stepNode == null) {
         try {
            FxmlView view;
            ((StepSequencerController)(view = new FxmlView(PathSeparators.decode(""))).loader.getController()).bind(this, this.window.ui, this.window.undoHistory);
            this.stepNode = view.root;
         } catch (IOException e) {
            this.stepNode = new Label(FileHelper.decode((Object)""));
            e.printStackTrace();
         }
      }

      return this.stepNode;
   }

   /**
    * Returns the equal control already present, with a warning, or null once the given control has
    * been added, so null means the control is new.
    */
   public ParameterControl addControl(ParameterControl control) {
      Iterator iterator = this.controls.iterator();

      while(iterator.hasNext()) {
         ParameterControl existing = (ParameterControl)iterator.next();
         if(existing.equals(control)) {
            Log.warn(PathSeparators.decode(""));
            return existing;
         }
      }

      this.controls.add(control);
      return null;
   }

   /**
    * The notifier fires and the grid refreshes on every tick. Child lists tick before this track's
    * own views are refreshed.
    */
   public void tick() {
      ++this.tick;
      this.scheduler.fire();
      this.grid.refresh();
      if(this.childList != null) {
         this.childList.tickAll();
      }

      // Only active non-audio tracks whose pane exists get a new colour: orangeGlow while the
      // playback helper has active notes, warmPeach when highlighted, and transparent otherwise.
      if(((Boolean)this.active.get()).booleanValue() && this.paneView != null && !((TrackState)this.mode.get()).audio) {
         Color newColor;
         if(this.getPlaybackHelper().activeNotes.isEmpty()) {
            if(!((Boolean)this.highlightFlag.get()).booleanValue()) {
               newColor = Color.TRANSPARENT;
            } else {
               newColor = ru.telledor.binding.ColorPalette.warmPeach;
            }
         } else {
            newColor = ru.telledor.binding.ColorPalette.orangeGlow;
         }

         this.color = newColor;
      }

      ClipEntry group;
      ParameterControl control;
      BorderPaneView view;
      // The overlay view of the active beat's control has its header renderer refreshed. This
      // applies only to preview, root or active tracks, and each link of the chain must be
      // non-null.
      if((this.isPreview || this.isRoot() || ((Boolean)this.active.get()).booleanValue()) && this.overlay != null && (group = (ClipEntry)this.activeBeat.get()) != null && (control = (ParameterControl)group.control.get()) != null && (view = (BorderPaneView)this.overlay.views.get(control)) != null) {
         view.header.rendererLayer.refresh();
      }

      if(this.grid.presenter.targetView != null) {
         this.grid.presenter.sourceView.update();
      }

      if(this.grid.presenter.targetView != null) {
         this.grid.presenter.targetView.update();
      }

      // A group track's pane content is refreshed only while its child list is the window's active
      // list and the pane already exists. This refresh never creates the pane.
      if(this.childList != null && this.childList == this.window.activeList.get() && this.trackPane != null) {
         this.trackPane.content.refresh();
      }

      // The overview refreshes on ticks 12, 24, 36 and so on, and getTrackPane builds the pane if
      // it is missing.
      if(this.childList != null && this.tick % 12 == 0) {
         this.getTrackPane().overview.refresh();
      }

      // The strip is created lazily and refreshed only while the window has a mixer.
      if(this.window.mixer != null) {
         this.getTrackStrip().refresh();
      }
   }

   @Override
   public Element createElement(String name) {
      Element element;
      try {
         // If the superclass fails, the failure is logged with the track's name and a bare element
         // is used, so the track's own attributes and children are still written.
         element = super.createElement(name);
      } catch (Exception e) {
         Log.warn(FileHelper.decode((Object)"") + this.getName());
         e.printStackTrace();
         element = new Element(name);
      }

      element.setAttribute(new Attribute("", "" + this.getUid()));
      element.setAttribute(new Attribute(PathSeparators.decode(""), "" + this.autoScroll.get()));
      // MIDI commands are stored as one joined attribute, and only when the list is non-empty.
      if(this.midiCommands != null && !this.midiCommands.isEmpty()) {
         element.setAttribute(new Attribute(FileHelper.decode((Object)""), MidiCommand.joinMessages(this.midiCommands)));
      }

      Iterator iterator;
      // Each automation entry becomes a child element that carries its key and its joined
      // commands. readXml reads these back with key 0 for a missing or unparsable key.
      if(!this.automationMap.isEmpty()) {
         iterator = this.automationMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Element entryElement = new Element(PathSeparators.decode(""));
            entryElement.setAttribute(FileHelper.decode((Object)""), "" + entry.getKey());
            entryElement.setAttribute(new Attribute(PathSeparators.decode(""), MidiCommand.joinMessages((List)entry.getValue())));
            element.addContent(entryElement);
         }
      }

      // Slots are written as one container element, and only when the history is non-empty.
      if(!this.slotItems.isEmpty()) {
         Element slotsElement = new Element(FileHelper.decode((Object)""));
         iterator = this.slotItems.iterator();

         while(iterator.hasNext()) {
            SlotItem item = (SlotItem)iterator.next();
            slotsElement.addContent(item.toXml(PathSeparators.decode("")));
         }

         element.addContent(slotsElement);
      }

      return element;
   }

   public Button createButton() {
      Button button = new Button(FileHelper.decode((Object)""));
      this.window.ui.bindStrings(button, PathSeparators.decode(""), FileHelper.decode((Object)""));
      button.getStyleClass().addAll(new String[]{PathSeparators.decode(""), FileHelper.decode((Object)"")});
      // The pseudo-class state follows soloState. Both minimum and maximum height are bound both
      // ways to the buttonHeight setting, which fixes the button's height to it.
      new PseudoClassBinder(button, this.soloState);
      button.setStyle(PathSeparators.decode(""));
      button.minHeightProperty().bindBidirectional(Settings.getInstance().buttonHeight);
      button.maxHeightProperty().bindBidirectional(Settings.getInstance().buttonHeight);
      button.addEventHandler(MouseEvent.MOUSE_CLICKED, new TrackButtonHandler(this));
      return button;
   }

   /**
    * Returns the first stored slot with the same elements as keys, compared by
    * CollectionUtils.sameElements. Otherwise it pushes a new slot into the 16-entry history and
    * returns that.
    */
   public SlotItem getOrCreateStep(Set keys) {
      Iterator iterator = this.getSlotHistory().iterator();

      while(iterator.hasNext()) {
         SlotItem item = (SlotItem)iterator.next();
         if(CollectionUtils.sameElements(item.items, keys)) {
            return item;
         }
      }

      SlotItem created = new SlotItem(keys);
      this.slotItems.push(created);
      return created;
   }

   /**
    * When an entry for the control exists, the value becomes a new variant, and data's index for
    * that control points to it. Going from 2 to 3 variants sets the index to 2.
    */
   public ClipEntry addClipEntry(ItemSyncController data, ParameterControl control, double value) {
      Iterator iterator = this.beatGroups.iterator();

      while(iterator.hasNext()) {
         ClipEntry group = (ClipEntry)iterator.next();
         if(((ParameterControl)group.control.get()).equals(control)) {
            Log.warn(FileHelper.decode((Object)"") + (String)((ParameterControl)group.control.get()).model.nameProperty.get() + PathSeparators.decode("") + (String)control.model.nameProperty.get());
            group.variants.add(new SharedProperty(Double.valueOf(value)));
            int variant = group.variants.size() - 1;
            Log.warn(FileHelper.decode((Object)""));
            ((SharedProperty)data.variantIndices.get(control)).set(variant);
            return group;
         }
      }

      // A new entry is added for the control, and every pattern's data for this track starts that
      // control at variant 0.
      Log.warn(PathSeparators.decode(""));
      ClipEntry created = new ClipEntry(this, control, value);
      this.beatGroups.add(created);
      iterator = this.getPageTree().getItemList().iterator();

      while(iterator.hasNext()) {
         ((ItemGroup)iterator.next()).syncFor(this).variantIndices.put(control, new SharedProperty(Integer.valueOf(0)));
      }

      Log.warn(FileHelper.decode((Object)"") + this.beatGroups.size());
      return created;
   }

   /**
    * overlay is created at the end of the constructor, so this must not run before construction
    * completes.
    */
   public void removeControl(ParameterControl control) {
      this.controls.remove(control);
      this.overlay.views.remove(control);
   }

   @Override
   public OrderedItemList getTransform() {
      return this.getOrderedItems();
   }

   public boolean isRoot() {
      // Compared by identity with the list's defaultTrack.
      if(this.itemList.defaultTrack == this) {
         return true;
      }

      return false;
   }

   public void setGridScale(float scale) {
      this.grid.setVolume(scale);
   }

   /**
    * Non-audio tracks always switch currentPattern to the current pattern's data for this track.
    * Audio tracks set it from mapHolder only while it is still null.
    */
   public void refreshSelection() {
      Log.warn(PathSeparators.decode("") + this.getName());
      if(!((TrackState)this.mode.get()).audio) {
         ItemGroup pattern = (ItemGroup)this.getPageTree().current.getValue();
         this.currentPattern.set(pattern.syncFor(this));
         return;
      }

      if(this.currentPattern.get() == null) {
         this.currentPattern.set(this.mapHolder.getValue());
      }
   }

   public TrackStrip getTrackStrip() {
      if(this.trackStrip == null) {
         this.trackStrip = new TrackStrip(this);
      }

      return this.trackStrip;
   }

   public void handleMidiEvent(MidiEvent event) {
      this.grid.sendMidi(event);
   }

   /**
    * When the tool panel has nothing selected, the slot device's name (if any) replaces the
    * default title and is made unique among the list's tracks. Otherwise the title is the panel
    * name plus its index counted from 1, so index 0 ends in 1.
    */
   public void updateTitle(ItemListPane2 list) {
      String title = FileHelper.decode((Object)"");
      if(this.childList != null) {
         title = PathSeparators.decode("");
      }

      if(this.grid.toolPanel.selected.getValue() == null) {
         if(this.grid.deviceSlot.get() != null) {
            title = ((DeviceMiniPanelHolder)this.grid.deviceSlot.get()).device.getName();
         }

         String uniqueTitle = TextUtils.uniqueName(list.tracks, title);
         this.baseName.set(uniqueTitle);
         return;
      }

      this.baseName.set((String)this.grid.toolPanel.name.getValue() + FileHelper.decode((Object)"") + (((Integer)this.grid.toolPanel.index.get()).intValue() + 1));
   }

   /**
    * Tracks whose mode is silent drop every note. On the first note that is not dropped, a cursor
    * over the current pattern's clip is queued as a CursorStartTask to run once the task queue is
    * ready.
    */
   public void scheduleNote(ScaleNote key, boolean pressed, int velocity, boolean sustain, int variant, long time, SegmentStore clip) {
      if(((TrackState)this.mode.get()).silent) {
         return;
      }

      if(!this.initialized) {
         this.initialized = true;
         Refreshable initialCursor = SegmentStore.of(((ItemSyncController)this.currentPattern.get()).clip, this);
         CursorStartTask task = new CursorStartTask(this, initialCursor);
         this.window.taskQueue.runOnceReady(task);
      }

      // Loops are counted at 192 frames per bar, so a 4-bar clip wraps at 768. A time of -1 means
      // the note is placed at the clip's frameOffset.
      int loopLength = clip.getBars() * 192;
      long position = time;
      if(time == -1L) {
         position = clip.frameOffset;
      }

      // The live map's clip never wraps, because its loop length becomes Integer.MAX_VALUE.
      if(clip == this.noteMap.clip) {
         loopLength = Integer.MAX_VALUE;
      }

      long absolutePosition = position;
      long loopPosition = position % loopLength;
      // Snapping applies only to looped clips placed at frameOffset. With grid 48, position 95
      // becomes 98 and rounds down to 96, while 92 becomes 95 and rounds down to 48, so positions
      // up to 3 frames before a grid line move forward onto it.
      if(((Boolean)Settings.getInstance().snapToGrid.get()).booleanValue() && clip != this.noteMap.clip && time == -1L) {
         long shifted = position + 3L;
         loopPosition = (shifted - shifted % SelectionController.getGridSize()) % loopLength;
      }

      // The NoteTask runs once after 150 ms and gets both the wrapped and the absolute position.
      TaskScheduler3.getInstance().scheduleOnce(new NoteTask(this, pressed, variant, sustain, loopPosition, clip, velocity, key, absolutePosition), 150);
   }

   public List getBeatGroups() {
      return this.beatGroups;
   }

   public PlaybackHelper getPlaybackHelper() {
      if(this.playbackHelper == null) {
         this.playbackHelper = new PlaybackHelper(this);
      }

      return this.playbackHelper;
   }

   public SequencerTrack(Element element, ItemListPane2 list, boolean preview, boolean selectable, TrackState mode) {
      this.viewMode = new SharedProperty(ViewMode.DEFAULT);
      this.uid = ru.es.SelrorixStudio.IdGenerator.nextId();
      // The uid is fixed at construction and carried by this property under xmlNodeName, which
      // removeXmlState strips from an element.
      this.timestamp = new TrackUidProperty(this, this.uid, xmlNodeName);
      this.midiCommands = new FastTable();
      this.automationMap = FXCollections.observableHashMap();
      this.selectedControl = new SharedProperty(null);
      this.selectedValue = new SharedProperty(Double.valueOf(0.0));
      this.index = new ru.telledor.binding.ParameterProperty(this, -1, "");
      this.selectable = new ru.telledor.binding.ParameterProperty(this, true, PathSeparators.decode(""));
      this.randomParams = new RandomParams();
      this.mode = new ru.telledor.binding.ParameterProperty(this, TrackState.NORMAL, FileHelper.decode((Object)""));
      // Runs before most fields are assigned, so it sees only the properties set above, with mode
      // still NORMAL.
      TrackSetup.apply(this);
      this.zoom = new ru.telledor.binding.ParameterProperty(this, 28.0, PathSeparators.decode(""));
      this.enabledFlag = new ru.telledor.binding.ParameterProperty(this, false, FileHelper.decode((Object)""));
      this.visibleFlag = new ru.telledor.binding.ParameterProperty(this, false, PathSeparators.decode(""));
      this.mapHolder = new SharedProperty(null);
      this.controls = FXCollections.observableSet(new FastSet());
      this.pieces = this.controls;
      this.generators = FXCollections.observableArrayList();
      // The generator list starts with one ChordPlacer. collectSteps casts the pattern's selected
      // generator to ChordPlacer.
      this.generators.add(new ChordPlacer());
      this.addBinder(new UniqueIdAssigner(this, this.generators, FileHelper.decode((Object)""), PathSeparators.decode(""), new GeneratorFactory(this)));
      this.currentPattern = new SharedProperty(null);
      this.slotItems = new RecentList(16);
      this.channel = new ru.telledor.binding.ParameterProperty(this, "", "");
      this.baseName = new SharedProperty("");
      this.nameBinding = new ObservableBinding(new TrackNameFunction(this), this.baseName, this.channel);
      this.pendingList = new FastTable();
      this.items = FXCollections.observableList(new FastTable());
      this.noteList = new SingleSectionTable(this, this.items, FileHelper.decode((Object)""), PathSeparators.decode(""), new ItemFactory(this));
      this.autoScroll = new ObjectHolder(false);
      this.hidden = new ru.telledor.binding.ParameterProperty(this, true, FileHelper.decode((Object)""));
      this.stateHolder = new SharedProperty(Boolean.valueOf(false));
      this.muteState = new SharedProperty(Boolean.valueOf(true));
      this.active = new SharedProperty(Boolean.valueOf(true));
      this.soloState = new SharedProperty(Boolean.valueOf(false));
      this.hiddenFlag = new ru.telledor.binding.ParameterProperty(this, false, PathSeparators.decode(""));
      this.childList = null;
      this.pendingTasks = new FastTable();
      this.disposed = false;
      this.color = Color.BLACK;
      this.tick = 0;
      this.scheduler = new ChangeNotifier();
      this.lastCheck = 0L;
      this.pressedKeys = new HashSet<>();
      this.activePattern = null;
      this.lastRedraw = 0L;
      this.timestamp2 = 0L;
      this.initialized = false;
      this.clipStartTimes = new FastMap();
      this.linkTarget = new ru.telledor.binding.ParameterProperty(this, -1, FileHelper.decode((Object)""));
      this.linkGroup = new ru.telledor.binding.ParameterProperty(this, 0, PathSeparators.decode(""));
      this.linkInList = new ru.telledor.binding.ParameterProperty(this, true, FileHelper.decode((Object)""));
      this.recording = new ru.telledor.binding.ParameterProperty(this, false, PathSeparators.decode(""));
      this.locked = new ru.telledor.binding.ParameterProperty(this, false, FileHelper.decode((Object)""));
      this.velocityHolder = new ru.telledor.binding.ParameterProperty(this, false, PathSeparators.decode(""));
      this.noteKind = new ru.telledor.binding.ParameterProperty(this, Mode.NONE, FileHelper.decode((Object)""));
      this.bankSelector = new ru.telledor.binding.ParameterProperty(this, 0, PathSeparators.decode(""));
      this.planner = new SlotPlanner(this);
      this.extraHolder = new SharedProperty(null);
      this.beatGroups = FXCollections.observableList(new FastTable());
      this.activeBeat = new SharedProperty(null);
      this.highlightFlag = new SharedProperty(Boolean.valueOf(false));
      this.lastUpdate = 0L;
      // The fill colour starts random. colorBinding gives its contrast colour, textColor is
      // derived from the fill through DerivedColorTask, and textColorBinding gives the contrast of
      // textColor, each recomputed when its source changes.
      this.fillColor = new ru.telledor.binding.ParameterProperty(this, this.randomColor(), FileHelper.decode((Object)""));
      this.colorBinding = Bindings.createObjectBinding(() -> ColorUtils.contrastColor((Color)this.fillColor.get()), new Observable[]{this.fillColor});
      this.textColor = Bindings.createObjectBinding(new DerivedColorTask(this), new Observable[]{this.fillColor});
      this.textColorBinding = Bindings.createObjectBinding(() -> ColorUtils.contrastColor((Color)this.textColor.getValue()), new Observable[]{this.textColor});
      this.pendingIds = new FastSet();
      this.itemList = list;
      this.window = list.window;
      this.context = this.window;
      this.parent = list;
      // Tracks in a child list share the song of the list's parent track. Top-level tracks use
      // their own list.
      this.song = list.parentTrack != null ? list.parentTrack.song : list;
      this.engine = new ClipPlayer(this);
      // The mode argument replaces the default NORMAL. The audio player and the child list below
      // are created from the mode as it stands after readXml.
      this.mode.set(mode);
      this.isPreview = preview;
      this.selectable.set(selectable);
      if(preview) {
         this.zoom.set(rowHeight);
      }

      this.sequenceHelper = new SequenceHelper(this, this.window.trackRegistry, this.window.editorDelegate);
      this.addBinder(new EnumXmlProperty(this.viewMode, ViewMode.class, PathSeparators.decode("")));
      // For tracks in a child list, the pattern name also depends on the parent track's name, so
      // renaming the parent updates it.
      this.patternName = new ObservableBinding(new PatternNameFunction(this, list), this.baseName, this.channel);
      if(this.itemList.parentTrack != null) {
         this.patternName.addDependencies(new Observable[]{this.itemList.parentTrack.nameBinding});
      }

      SyncState syncState = new SyncState(this);
      SyncTask syncTask = new SyncTask(this, syncState);
      this.window.sync.addTask(new SyncListener(this, syncTask, syncState));
      this.baseName.set(NameFormat.trackName(list.tracks.indexOf(this)));
      // Saved state is read only after the defaults above are in place, so stored values override
      // them.
      if(element != null) {
         this.readXml(element);
      }

      mode = (TrackState)this.mode.get();
      this.window.sync.addTask(new PatternSyncHandler(this));
      // mapHolder must be set before refreshSelection, because audio tracks take currentPattern
      // from it there.
      this.mapHolder.set(new ItemSyncController(this, this.window.getLayoutHost().group, false, true));
      this.syncBinder = new ElementForwarder(this, (ItemSyncController)this.mapHolder.getValue(), xmlAttrName);
      this.refreshSelection();
      this.slotHistory = new PlaylistView(this);
      this.addBinder(this.slotHistory);
      this.noteMap = new LivePatternData(this, this, this.window.getLayoutHost().group, false, false);
      this.menu = new FloatBufferQueue();
      this.window.sync.addTask(new NoteSyncHandler(this));
      // A track with no stored index is numbered after the list's current tracks: a list of 3
      // gives 4.
      if(((Integer)this.index.get()).intValue() == -1 && list != null) {
         int number = list.tracks.size() + 1;
         Log.warn(FileHelper.decode((Object)"") + number + PathSeparators.decode("") + this.getName());
         this.index.set(number);
      }

      // The grid is built late, and paramFactory and updateTitle read it, so they must stay after
      // this line.
      this.grid = new AudioTrack(this);
      this.addBinder(this.grid);
      this.paramFactory = ParameterNodeModel.INSTANCE.create(this.grid, this);
      this.addNamedBinder(this.paramFactory, FileHelper.decode((Object)""));
      this.addBinder(new SingleSectionTable(this, this.beatGroups, PathSeparators.decode(""), FileHelper.decode((Object)""), new ElementParser(this)));
      if(preview) {
         this.hiddenFlag.set(true);
      }

      // Audio tracks get their player from customControllerClass through a constructor taking a
      // SequencerTrack, or a NullCallbacks when none is set. A reflection failure aborts
      // construction with a RuntimeException. Non-audio tracks keep audioPlayer null, and the code
      // reads it only in audio mode.
      if(((TrackState)this.mode.get()).audio) {
         try {
            if(customControllerClass != null) {
               this.audioPlayer = (AudioPlayer2)customControllerClass.getConstructor(SequencerTrack.class).newInstance(this);
            } else {
               this.audioPlayer = new NullCallbacks();
            }
         } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(PathSeparators.decode(""));
         }
      }

      // Modes with children get their own child list, which selects this track and follows the
      // window's active list through activeListBinding.
      if(((TrackState)this.mode.get()).hasChildren) {
         this.childList = new ItemListPane2(this.window.sync, this.window, this);
         this.childList.selectedTrack.set(this);
         this.addBinder(new ChildListBinder(this));
         this.activeListBinding = new ObservableBinding(new ListSelectionFunction(this), this.window.activeList);
      }

      this.addBinder(this.noteList);
      this.updateTitle(list);
      // Created last; tick() and removeControl use it.
      this.overlay = new ControlOverlay(this);
   }

   public OrderedItemList getOrderedItems() {
      // Non-audio tracks use their list's ordered items. Audio tracks use the document model's.
      if(!((TrackState)this.mode.get()).audio) {
         return this.itemList.itemList;
      }

      return this.window.documentModel.itemList;
   }

   /**
    * Returns the first slot whose matches(keys) is true, or null. It never adds a slot, unlike
    * getOrCreateStep.
    */
   public SlotItem findSlot(Set keys) {
      for(SlotItem item : (Iterable<SlotItem>)this.getSlotHistory()) {
         if(item.matches(keys)) {
            return item;
         }
      }

      return null;
   }

   /**
    * If the playlist holds ScaleNote.EMPTY, a press computes the chord from the current pattern's
    * ChordPlacer at the transport step and remembers it. The release returns the remembered steps
    * even if the step has moved. Otherwise each playlist note is resolved against the page keys
    * and the harmony.
    */
   private Set collectSteps(boolean pressed) {
      Set steps = new HashSet<>();
      List keys = this.getPageTree().getKeys();
      Iterator iterator;
      if(this.slotHistory.getItems().contains(ScaleNote.EMPTY)) {
         if(!pressed) {
            iterator = this.pendingIds.iterator();

            while(iterator.hasNext()) {
               Integer step = (Integer)iterator.next();
               steps.add(step);
            }

            this.pendingIds.clear();
            return steps;
         }

         this.pendingIds.clear();
         int currentStep = ((Integer)this.window.getTransport().step.get()).intValue();
         ItemGroup pattern = this.getPageTree().getCurrent();
         iterator = ((ChordPlacer)pattern.syncFor(this).selected.get()).computeChord(this.window, keys, currentStep).iterator();

         while(iterator.hasNext()) {
            Integer step = (Integer)iterator.next();
            steps.add(step);
            this.pendingIds.add(step);
         }
      } else {
         iterator = this.slotHistory.getItems().iterator();

         while(iterator.hasNext()) {
            steps.add(((ScaleNote)iterator.next()).resolve(keys, (Collection)((BandSet)this.window.harmony.items.get()).refreshTimer.getValue()));
         }
      }

      return steps;
   }

   /**
    * Synchronized on the track like applyControlValue. For every stored start whose note equals
    * the key's note, the length becomes time minus start, at least 6: start 100 with time 103
    * gives 6, with time 250 gives 150.
    */
   private synchronized void clearClipTimes(SegmentStore clip, long time, ScaleNote key) {
      List released = new FastTable();

      for(Map.Entry entry : (Set<Map.Entry>)this.clipStartTimes.entrySet()) {
         long start = ((Long)entry.getValue()).longValue();
         ClipRegion note;
         if((note = (ClipRegion)entry.getKey()) != null && note.getRange().getNote() == key.getNote()) {
            int length;
            if((length = (int)(time - start)) < 6) {
               length = 6;
            }

            note.setLength(length);
            released.add(note);
         }
      }

      // Entries are removed only after the loop, because removing them while iterating the entry
      // set would throw ConcurrentModificationException.
      Iterator iterator = released.iterator();

      while(iterator.hasNext()) {
         ClipRegion note = (ClipRegion)iterator.next();
         this.clipStartTimes.remove(note);
      }
   }

   public static void removeXmlState(Element element) {
      element.removeAttribute(xmlNodeName);
      element.removeChild(xmlChildName);
      element.removeChild(xmlAttrName);
   }

   public void applyNoteEvent(MidiNoteEvent message, boolean preview, boolean fromInput) {
      // The message's note, active flag, value (as velocity) and timestamp are passed straight to
      // onUpdate.
      this.onUpdate(new ScaleNote(message.getNote()), message.isActive(), message.getValue(), preview, fromInput, message.timestamp);
   }

   public void handleNoteEvent(MidiNoteEvent message) {
      this.grid.sendNote(message);
   }

   @Override
   public void readXml(Element element) {
      // MIDI commands are first rebuilt from child elements. When the attribute form is present it
      // replaces them with a new list. Automation entries follow the same rule per entry.
      super.readXml(element);

      try {
         if(element.getAttribute(FileHelper.decode((Object)"")) != null) {
            this.autoScroll.set(element.getAttribute(PathSeparators.decode("")).getBooleanValue());
         }

         this.midiCommands.clear();
         Iterator iterator = element.getChildren(FileHelper.decode((Object)"")).iterator();

         while(iterator.hasNext()) {
            Element child = (Element)iterator.next();
            MidiCommand command = new MidiCommand(0, 0, 0);
            command.load(child);
            this.midiCommands.add(command);
         }

         if(element.getAttribute(PathSeparators.decode("")) != null) {
            this.midiCommands = MidiCommand.parseList(element.getAttribute(FileHelper.decode((Object)"")).getValue());
         }

         this.automationMap.clear();
         iterator = element.getChildren(PathSeparators.decode("")).iterator();

         while(iterator.hasNext()) {
            Element entryElement = (Element)iterator.next();
            // The key stays 0 when the attribute is missing or fails to parse, so such entries
            // share key 0 and the last one read wins.
            long key = 0L;
            if(entryElement.getAttribute(FileHelper.decode((Object)"")) != null) {
               try {
                  key = Long.parseLong(entryElement.getAttribute(PathSeparators.decode("")).getValue());
               } catch (Exception e) {
                  Log.warn(FileHelper.decode((Object)""));
               }
            }

            List commands = new FastTable();
            Iterator commandIterator = entryElement.getChildren(PathSeparators.decode("")).iterator();

            while(commandIterator.hasNext()) {
               Element commandElement = (Element)commandIterator.next();
               MidiCommand command = new MidiCommand(0, 0, 0);
               command.load(commandElement);
               commands.add(command);
            }

            if(entryElement.getAttribute(FileHelper.decode((Object)"")) != null) {
               commands = MidiCommand.parseList(entryElement.getAttribute(PathSeparators.decode("")).getValue());
            }

            this.automationMap.put(key, commands);
         }

         // The slot history is cleared before loading, so saved slots replace the previous ones.
         this.slotItems.clear();
         Element slotsElement;
         if((slotsElement = element.getChild(FileHelper.decode((Object)""))) != null) {
            for(Element slotElement : (List<Element>)(List)slotsElement.getChildren(PathSeparators.decode(""))) {
               SlotItem item = new SlotItem();
               item.load(slotElement);
               this.slotItems.addEntry(item);
            }
         }
      } catch (Exception e) {
         Log.warn(FileHelper.decode((Object)""));
         e.printStackTrace();
      }
   }

   public long getUid() {
      return this.uid;
   }

   public SegmentStore getRange() {
      // Audio tracks return their player's source store, or null with a warning when there is no
      // source. Other tracks return the current pattern's clip.
      if(((TrackState)this.mode.get()).audio) {
         if(this.audioPlayer.getSource() != null) {
            return ((PagedTaskView)this.audioPlayer.getSource()).store;
         }

         Log.warn(PathSeparators.decode(""));
         return null;
      }

      return this.getPageTree().getCurrent().getClip(this);
   }

   public Color randomColor() {
      // One channel is held at 90 while the other two are drawn from nextIntBetween(150, 255). The
      // first test holds green, the second holds red, and otherwise blue is held.
      if(RandomUtil.nextIntBetween(0, 1) == 0) {
         return Color.rgb(RandomUtil.nextIntBetween(150, 255), 90, RandomUtil.nextIntBetween(150, 255));
      }

      if(RandomUtil.nextIntBetween(0, 1) == 0) {
         return Color.rgb(90, RandomUtil.nextIntBetween(150, 255), RandomUtil.nextIntBetween(150, 255));
      }

      return Color.rgb(RandomUtil.nextIntBetween(150, 255), RandomUtil.nextIntBetween(150, 255), 90);
   }

   public void pruneOldEntries() {
      // The pruning pass runs at most once per 60 seconds. Child lists are pruned on every call.
      if(System.currentTimeMillis() - this.lastCheck > 60000L) {
         this.lastCheck = System.currentTimeMillis();
         System.currentTimeMillis();
         int removedNotes = 0;
         int removedPoints = 0;
         int removedCurves = 0;
         // Data older than 98304 frames behind the transport goes: position 100000 gives threshold
         // 1696, so a note starting at 1000 is removed.
         long threshold = ((Long)this.window.getTransport().position.get()).longValue() - 98304L;
         if(this.noteMap != null) {
            List staleNotes = new LinkedList<>();

            for(ClipRegion note : (Collection<ClipRegion>)this.noteMap.clip.getNotes()) {
               if(note != null && note.getStartTime() < threshold) {
                  ++removedNotes;
                  staleNotes.add(note);
               }
            }

            // Stale notes and empty curves are gathered first and removed after the loops, so the
            // collections are not changed while being iterated.
            this.noteMap.clip.notes.removeAll(staleNotes);
            List emptyCurves = new FastTable();

            for(ParameterControl control : (Set<ParameterControl>)(Set)this.noteMap.curves.keySet()) {
               EventMap curve = (EventMap)this.noteMap.curves.get(control);
               removedPoints += curve.removeBefore(threshold);
               if(curve.points.size() == 0) {
                  emptyCurves.add(control);
               }
            }

            Iterator iterator = emptyCurves.iterator();

            while(iterator.hasNext()) {
               ParameterControl control = (ParameterControl)iterator.next();
               ItemSyncController data = this.noteMap;
               ++removedCurves;
               data.curves.remove(control);
            }
         }
      }

      if(this.childList != null) {
         this.childList.prune();
      }
   }

   public void addBinder(XmlSerializable2 binder) {
      this.addChild(binder);
   }

   public void addNamedBinder(XmlSerializable2 binder, String name) {
      this.addChild(binder, name);
   }

   public void setParameter(ParameterControl control, double value, boolean applyToOwner, boolean record, boolean storeInMap, boolean select) {
      this.applyControlValue(control, value, applyToOwner, record, storeInMap, select);
   }

   public void setDensity(float density) {
      this.randomParams.density = density;
   }

   public long getId() {
      return this.getUid();
   }

   public String getLabel() {
      return this.getName();
   }

   public String describe() {
      return this.getName();
   }

   public SelectionController getSelectionController() {
      if(this.clipboard == null) {
         this.clipboard = new SelectionController(this);
      }

      return this.clipboard;
   }

   @Override
   public SharedProperty getStyle() {
      return this.index;
   }

   public ParameterControl createControl(Element element) {
      ParameterControl control = new ParameterControl(this.controlRegistry, element);
      control.load(element);
      ParameterControl result;
      // Returns the control the parent finds by the loaded key, not the object just built. When
      // that control has no owner, a stack trace is dumped and the control is still returned.
      if((result = control.parent.findControl(control.key)).owner == null) {
         Thread.dumpStack();
      }

      return result;
   }

   public NoteEditState getSelectionState() {
      if(this.editState == null) {
         this.editState = new NoteEditState(this);
      }

      return this.editState;
   }

   public void bindSequence(SegmentStore sequence) {
      this.getSelectionState().bind(sequence);
   }

   public NoteEditState getEditorState() {
      return this.getSelectionState();
   }

   public void applyState(EditHistory history) {
      history.commit();
   }

   public PlaylistView getGrid() {
      return this.getPlaylist();
   }

   public void setSegments(Collection segments) {
      this.getSelectionController().getStore().setRegions(segments);
   }

   // the edit of the notes that a press began: its undo step, recorded then, takes their state again on the release
   public Refreshable noteEdit;

   public void setSegments(SegmentStore segments) {
      // The edit closes only when noteEdit is still the current undo step. If another step was
      // recorded meanwhile, the call starts a fresh edit instead.
      if(this.noteEdit != null && this.window.undoHistory.current == this.noteEdit) {
         this.noteEdit.clear();
         this.noteEdit = null;
      } else {
         this.noteEdit = SegmentStore.of(segments, this);
         this.window.undoHistory.record(this.noteEdit);
      }
   }

   public SelectionController getSelection() {
      return this.getSelectionController();
   }

   public SlotPlanner getSequencer() {
      return this.planner;
   }

   public ClipPlayer getPlayback() {
      return this.engine;
   }

   /**
    * The largest item end. It is 0 for an empty list or when no end is above 0.
    */
   public int getLengthFrames() {
      int end = 0;

      for(ItemBase item : this.items) {
         if(item.getEnd() > end) {
            end = item.getEnd();
         }
      }

      return end;
   }

   public Runnable startDrag() {
      // Setting the status does not happen here: the returned runnable sets the window's status to
      // this track when it runs.
      return () -> this.window.statusProperty.set(this);
   }

   public Node getCompactContent() {
      Label label = new Label();
      // The label follows patternName through its binding.
      label.textProperty().bind(this.patternName);
      return label;
   }

   public void split() {
      this.mode.set(TrackState.AUDIO);
   }

   public void monitorTrack() {
      // Each selected playlist note is pressed as a preview event, not from input, at the
      // playlist's limit as velocity.
      for(ScaleNote note : this.getPlaylist().getSelectedNotes()) {
         this.applyNoteEvent(new MidiNoteEvent(note.getDegree(), this.getPlaylist().getLimit(), true), true, false);
      }
   }

   public void unMonitorTrack() {
      // pressedKeys is copied first, because each release goes through onUpdate, which removes the
      // key from that set.
      for(Object note : new FastTable(this.pressedKeys)) {
         this.applyNoteEvent(new MidiNoteEvent(((Integer)note).intValue(), 0, false), true, false);
      }
   }

   public void dragOverWithValidation(DragEvent event, Pane pane) {
      // Copy is accepted only when the dragboard string resolves to a device, and the pane is
      // brightened by 0.2 as feedback. The event is consumed either way.
      if(event.getDragboard().hasString() && ru.es.SelrorixStudio.ProjectFiles.findDevice(this.window, event.getDragboard()) != null) {
         event.acceptTransferModes(TransferMode.COPY);
         pane.setEffect(new ColorAdjust(0.0D, 0.0D, 0.2D, 0.0D));
      }

      event.consume();
   }

   public void handleDragDroppedWithValidation(DragEvent event, ChannelController controller) {
      DeviceModel device = null;
      if(event.getDragboard().hasString()) {
         device = ru.es.SelrorixStudio.ProjectFiles.findDevice(this.window, event.getDragboard());
      }

      if(device != null) {
         // A new holder for the dropped device becomes the grid's active slot. Completion is
         // reported only when a device was found.
         this.grid.setActiveSlot(ru.es.SelrorixStudio.ProjectFiles.newHolder(device, this.grid));
      }

      event.setDropCompleted(device != null);
      // Removes the brightness effect from the controller's channelControlsRoot, whether or not
      // the drop succeeded.
      controller.channelControlsRoot.setEffect(null);
      event.consume();
   }
}
