/*
 * Implements a sample-based instrument device on top of PolySynthEngine, keeping its samples as an
 * observable list of SampleSlot objects in `notes`. Dropped or loaded audio files become slots
 * sorted into groups, key zones and velocity layers, and each incoming note event is matched
 * against those ranges to build a ChannelRenderer voice. On the audio path, processBuffer mixes
 * active slot tracks into the buffers, hands them to the superclass and then scales them, while
 * onBuffer and updateParams drive a separate modulation sink. The JavaFX pane, the toolbar and the
 * audio code share the slot list, the selected note and the last TimeContext seen by
 * processBuffer. `compactMode` leaves out most controls and the sink work.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.util.StringConverter;

import javolution.util.FastTable;

import ru.dalravik.DefaultConfig;
import ru.dalravik.NoteNames;
import ru.dalravik.TimeContext;
import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.telledor.binding.ColorPalette;
import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.ParameterRegistry;
import ru.telledor.binding.ParameterStyles;
import ru.es.jfx.audio.DecibelScale;
import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.SliderStyle;
import ru.es.jfx.audio.enums.AlignFrom;

public class PianoRollEditor
extends PolySynthEngine
implements AudioSource {
   public LevelMeter secondaryKnob;
   public EnvelopeFollower smoothingBuffer;
   public static ChoiceSlider curveTypeOption;
   public ProcessingStage envelopeCurve;
   public static int instanceCount;
   /**
    * Holds the meterVisible and extraVisible switches that the toolbar toggles and the meter panel
    * binds to.
    */
   public final ToggleGroupModel displayState;
   public BoundListProperty selectorModel;
   /**
    * Set on every processBuffer call; onPreviewClicked and nextRecordFile read its sample rate and
    * position, so both need at least one processed buffer first.
    */
   public TimeContext lastContext;
   private static StringConverter labelConverter;
   public static ParameterModel pitchModel;
   public ParamControl playbackModeControl;
   /**
    * Set to true by the constructor for a CompactPianoRollEditor. It removes most header, footer
    * and meter controls and skips the work in onBuffer and updateParams.
    */
   public boolean compactMode = false;
   public final ValueSupplier settingsProvider;
   public StyledLabel countLabel;
   private ParameterProperty refreshProperty;
   public Modulator sink;
   public ParamControl velocityOverlap;
   public static ChoiceSlider waveOption;
   public ParamControl segmentButton;
   private Signal bridge;
   /**
    * Paired with `bridge` in updateParams when the secondary graph is connected.
    */
   public NodeHandle signalSource = new NodeHandle(this, 21, Oc.anyValidIdentifierName(""));
   public ParamControl monoSwitch;
   public SimpleStringProperty titleProperty;
   public StyledLabel noteCountLabel;
   private ParameterProperty selectionProperty;
   public ChildContainerNode filterKnob;
   public ChildContainerNode volumeKnob;
   public final ParameterRegistry context;
   public ParameterProperty visibleFlag;
   public ParamControl gainAmount;
   public HBox toolbar;
   public SharedProperty selectedNote;
   public boolean filterEnabled;
   /**
    * Backed by a FastTable. The constructor puts one empty slot in it, and load and the
    * single-slot branch of createVoice use index 0.
    */
   public ObservableList<SampleSlot> notes;
   private final File recordDir;
   public AudioNode2 attackKnob;
   private XmlParameterNode lfoHolder;
   public SharedProperty modeProperty;
   public ParamControl decayKnob;
   private static ParameterModel velocityOverlapModel;
   public ChildContainerNode centerKnob;
   /**
    * Scratch list reused by every createVoice call; it is only changed while holding this object's
    * lock.
    */
   public ArrayList selectedNotes;
   // the listener of the sample browser's window among the editor's listeners
   public ru.es.audio.basics.AbstractFloatParameter listener;
   public ChildContainerNode lfoContour;
   /**
    * Work buffer handed to the bridge signal and filled by the sink in onBuffer; reacquired
    * whenever the buffer size changes.
    */
   public float[] buffer;
   public ProcessingStage oscillatorWave;
   public static ChoiceSlider pitchCurveOption;
   public ChildContainerNode pitchKnob;
   public ParameterProperty enabledFlag;
   public AudioNode2 sustainLevel;
   public LevelMeter primaryMeter;
   public Voice voice;
   public ChannelRenderer activeNote;
   public static ObservableList modes;
   public static ParameterModel monoModel;
   /**
    * processBuffer only mixes slot tracks into the output while this is above zero; the
    * constructor starts it at 0.
    */
   public int activeCount;
   private static final ParameterModel attackModel;
   public final DeviceInfo messageSink;
   public static ParameterModel volumeModel;
   public ParamControl releaseKnob;
   private static final ParameterModel sustainModel;
   public final JS localizer;
   public static NodeFactory factory = new NodeFactory();
   private ParameterProperty activeSlotProperty;
   public static ParameterModel segmentModel;
   public ProcessingStage pitchCurve;
   public final SampleBrowser sampleBrowser;
   public static ParameterModel decayModel;
   public static ParameterModel playbackModeModel;
   private ParameterProperty muteProperty;
   private AbstractParameterItem rangeEditor;
   public ParameterProperty expandedProperty;
   public ChildContainerNode lfoRateKnob;
   public boolean ready;
   public Curve curve;

   static {
      // Range 0 to 127 in steps of 1. createVoice widens each slot's velocity range by this many
      // steps on both sides.
      velocityOverlapModel = new ParameterModel(Oc.anyValidIdentifierName(""), 0.0, 127.0, 1.0);
      instanceCount = 0;
      // Volume runs over 0 to 1 on the control, and the converter maps it onto a power-2 curve
      // whose top is +12 dB in linear gain.
      volumeModel = new ParameterModel(JS.anyValidIdentifierName(""), 0.0, 1.0,
            9.999999717180685e-10,
            AudioMath.powerScaleConverter(0.0, AudioMath.dbToLinear(12.0), true, NormalizingPow.Pow2));
      // Pitch runs from 0 to 72 in tenths, and the converter shows it shifted by -36. The stored
      // default of 36 therefore reads as 0, and zone tunes computed in loadSamples use the same
      // 36-centred scale.
      pitchModel = new ParameterModel(Oc.anyValidIdentifierName(""), 0.0, 72.0, 0.1,
            Converters.withOffset("", -36.0F), 4.0);
      segmentModel = new ParameterModel(JS.anyValidIdentifierName(""), 0.0, 1.0, 1.0,
            Converters.withZeroLabel(Oc.anyValidIdentifierName(""), "Off"));
      decayModel = new ParameterModel(JS.anyValidIdentifierName(""), 0.0, 1.0, 1.0,
            Converters.withZeroLabel(Oc.anyValidIdentifierName(""), "Off"));
      monoModel = new ParameterModel(JS.anyValidIdentifierName(""), 0.0, 1.0, 1.0,
            Converters.withZeroLabel(Oc.anyValidIdentifierName(""), "Off"));
      // The mode list is built once from the enum, and the model below spans 0 to size minus 1 in
      // steps of 1, so each integer value selects exactly one mode.
      modes = FXCollections.observableArrayList(PlaybackMode.values());
      playbackModeModel = new ParameterModel(JS.anyValidIdentifierName(""), 0.0, modes.size() - 1, 1.0, Converters.ofList(modes));
      waveOption = new ChoiceSlider(Oc.anyValidIdentifierName(""), modeChoices);
      curveTypeOption = new ChoiceSlider(JS.anyValidIdentifierName(""), DefaultConfig.ALL);
      pitchCurveOption = new ChoiceSlider(Oc.anyValidIdentifierName(""), choiceLabels);
      // One converter instance is shared by the attack and sustain models created next.
      labelConverter = new ValueStringConverter2();
      attackModel = new ParameterModel(JS.anyValidIdentifierName(""), labelConverter);
      sustainModel = new ParameterModel(Oc.anyValidIdentifierName(""), labelConverter);
   }

   /**
    * Any exception while building the Modulator is logged and turned into null. This is why
    * onBuffer checks `sink` for null before rendering.
    */
   public Modulator createSink(int voices) {
      try {
         return new Modulator(voices);
      } catch (Exception e) {
         AppLog.logError(Oc.anyValidIdentifierName(""));
         return null;
      }
   }

   @Override
   public ItemContext getContext() {
      return ItemContext.EDITOR;
   }

   /**
    * Static accessors like this one expose private properties to other classes, taking the editor
    * as an argument.
    */
   public static ParameterProperty getRefreshProperty(PianoRollEditor editor) {
      return editor.refreshProperty;
   }

   /**
    * Builds a new node tree on every call. The root holds the content box (header, body, footer),
    * then the meter panel inserted at index 1, then the expandable extras row. Visibility of side
    * panel, meters and extras follows bound properties rather than rebuilding.
    */
   @Override
   public Pane createPane() {
      AppLog.logError(JS.anyValidIdentifierName(""));
      VBox root = new VBox(0.0);
      root.setStyle(Oc.anyValidIdentifierName("")
            + ParameterStyles.LABEL_COLOR_STYLE + JS.anyValidIdentifierName("") + ColorPalette.toHex(PianoRollEditor.factory.textColor));
      VBox content = new VBox(5.0);
      String accent = ColorPalette.toHex(this.getColor());
      content.setStyle(new StringBuilder()
            .insert(0, Oc.anyValidIdentifierName(""))
            .append(accent).append(JS.anyValidIdentifierName("")).append(accent)
            .append(Oc.anyValidIdentifierName(""))
            .toString());
      root.getChildren().add(content);
      BorderPane header = new BorderPane();
      content.getChildren().add(header);
      HBox headerLeft = new HBox(5.0);
      headerLeft.setStyle(JS.anyValidIdentifierName(""));
      header.setLeft(headerLeft);
      headerLeft.getChildren().add(factory.createLabeledSlider(this.segmentButton, SliderStyle.DEFAULT, Oc.anyValidIdentifierName("")));
      // In compact mode the header keeps only the segment slider; mode choice, decay, mono,
      // velocity and the gauge are added only in full mode.
      if (!this.compactMode) {
         Node modeChoice = factory.createChoiceControl(this.playbackModeControl, this.selectorModel);
         headerLeft.getChildren().add(modeChoice);
         headerLeft.getChildren().add(factory.createLabeledSlider(this.decayKnob, SliderStyle.DEFAULT, JS.anyValidIdentifierName("")));
         headerLeft.getChildren().add(factory.createLabeledSlider(this.monoSwitch, SliderStyle.DEFAULT, Oc.anyValidIdentifierName("")));
         headerLeft.getChildren().add(factory.createLabeledSlider(this.velocityParam, SliderStyle.DEFAULT, JS.anyValidIdentifierName("")));
         HBox headerRight = new HBox(5.0);
         headerRight.setStyle(Oc.anyValidIdentifierName(""));
         header.setRight(headerRight);
         headerRight.getChildren().addAll(new Node[]{factory.createHeader(JS.anyValidIdentifierName(""), false), factory.createGauge(this.decayParam, GaugeStyle.DEFAULT)});
      }

      BorderPane body = new BorderPane();
      BorderPane mapPane = new BorderPane();
      body.setStyle(Oc.anyValidIdentifierName(""));
      VBox keyMapColumn = new VBox(0.0);
      HBox legend = new HBox(11.0);
      legend.getChildren().add(new FixedSizePane(100, 5));
      legend.getChildren().add(new StyledLabel(JS.anyValidIdentifierName(""), CaseMode.UPPER));
      legend.getChildren().add(new FixedSizePane(2, 5));
      legend.getChildren().add(new StyledLabel(Oc.anyValidIdentifierName(""), CaseMode.UPPER));
      legend.getChildren().add(new FixedSizePane(1, 5));
      legend.getChildren().add(new StyledLabel(JS.anyValidIdentifierName(""), CaseMode.UPPER));
      legend.getChildren().add(new StyledLabel(Oc.anyValidIdentifierName(""), CaseMode.UPPER));
      mapPane.setTop(keyMapColumn);
      BorderPane sidePanel = new BorderPane();
      sidePanel.setStyle(JS.anyValidIdentifierName(""));
      ScrollPane scroll = new ScrollPane(mapPane);
      sidePanel.setTop(legend);
      sidePanel.setCenter(scroll);
      scroll.setStyle(Oc.anyValidIdentifierName(""));
      body.setLeft(sidePanel);
      scroll.setFitToWidth(true);
      scroll.setFitToHeight(true);
      mapPane.setStyle(JS.anyValidIdentifierName(""));
      // Binding both visible and managed makes the hidden side panel give up its layout space
      // instead of leaving a gap.
      sidePanel.visibleProperty().bind(this.visibleFlag);
      sidePanel.managedProperty().bind(this.visibleFlag);
      HBox dropZone = new HBox();
      StyledButton addButton = new StyledButton(Oc.anyValidIdentifierName(""), new MouseAddHandler(this));
      dropZone.getChildren().add(addButton);
      mapPane.setCenter(dropZone);
      ContextMenu menu = new ContextMenu();
      menu.getItems().add(new ActionMenuItem(JS.anyValidIdentifierName(""), new SelectFirstHandler(this)));
      // The context menu is shown positioned below the drop zone rather than at the mouse
      // position.
      dropZone.setOnContextMenuRequested(event -> ViewUtils.showMenuBelow(dropZone, menu));
      this.installDragHandlers(dropZone);
      // The refresher rebuilds the key map column. It is run once here to show the current slots,
      // and again on each invalidation of the slot list.
      PanelRefreshTask2 refresher = new PanelRefreshTask2(this, keyMapColumn);
      this.notes.addListener(new InvalidationRefresher3(this, refresher));
      refresher.run();
      content.getChildren().add(body);
      this.selectedNote.addListener(new NodeSelectionListener(this, true, body));
      HBox footer = new HBox(5.0);
      footer.setStyle(Oc.anyValidIdentifierName(""));
      content.getChildren().add(footer);
      HBox levelGroup = new HBox(0.0);
      footer.getChildren().add(levelGroup);
      factory.styleGroup(levelGroup);
      levelGroup.getChildren().add(factory.createKnob(this.volumeKnob));
      levelGroup.getChildren().add(factory.createKnob(this.pitchKnob));
      HBox toggleGroup = new HBox(0.0);
      footer.getChildren().add(toggleGroup);
      factory.styleGroup(toggleGroup);
      // Full mode shows the inherited filter, attack, sustain and resonance parameters, while
      // compact mode shows this class's own attack and sustain controls instead.
      if (!this.compactMode) {
         toggleGroup.getChildren().add(factory.createValueField(this.filterCutoffParam, JS.anyValidIdentifierName("")));
         toggleGroup.getChildren().add(factory.createValueField(this.attackParam, Oc.anyValidIdentifierName("")));
         toggleGroup.getChildren().add(factory.createValueField(this.sustainParam, JS.anyValidIdentifierName("")));
         toggleGroup.getChildren().add(factory.createValueField(this.filterResonanceParam, Oc.anyValidIdentifierName("")));
      } else {
         toggleGroup.getChildren().add(factory.createValueField(this.attackKnob, JS.anyValidIdentifierName("")));
         toggleGroup.getChildren().add(factory.createValueField(this.sustainLevel, Oc.anyValidIdentifierName("")));
      }

      if (!this.compactMode) {
         HBox tuneGroup = new HBox(0.0);
         footer.getChildren().add(tuneGroup);
         factory.styleGroup(tuneGroup);
         tuneGroup.getChildren().add(factory.createKnob(this.glideParam));
         tuneGroup.getChildren().add(new VBox(5.0, new Node[]{factory.createSmallKnob(this.tuneParam), factory.createSmallKnob(this.arpRateParam)}));
         HBox lfoGroup = new HBox(0.0);
         factory.styleGroup(lfoGroup);
         footer.getChildren().add(lfoGroup);
         lfoGroup.getChildren().add(factory.createKnob(this.lfoRateKnob));
         lfoGroup.getChildren().add(factory.createKnob(this.filterKnob));
         VBox lfoColumn = new VBox(5.0);
         lfoGroup.getChildren().add(lfoColumn);
         lfoColumn.getChildren().add(factory.createLabeledSlider(this.oscillatorWave.parameter, SliderStyle.DEFAULT, JS.anyValidIdentifierName("")));
         VBox curveChoice = factory.createChoiceBox(this.envelopeCurve);
         lfoColumn.getChildren().add(curveChoice);
         lfoColumn.getChildren().add(factory.createLabeledGauge(this.releaseKnob, GaugeStyle.COMPACT, Oc.anyValidIdentifierName("")));
         HBox statsRow = new HBox(5.0);
         // These labels exist only on the primary platform. refresh checks them for null, so on
         // other platforms they stay unset and are skipped.
         if (PlatformDetector.isPrimaryPlatform()) {
            this.noteCountLabel = new StyledLabel(JS.anyValidIdentifierName(""));
            statsRow.getChildren().add(this.noteCountLabel);
            this.countLabel = new StyledLabel(Oc.anyValidIdentifierName(""));
            statsRow.getChildren().add(this.countLabel);
         }

         lfoColumn.getChildren().add(statsRow);
      }

      if (!this.compactMode) {
         VBox meterColumn = new VBox(1.0);
         meterColumn.setPrefWidth(135.0);
         // The two meters read channels 0 and 1 of the envelope follower, which processBuffer only
         // feeds while the device parameter's property is true.
         this.primaryMeter = new LevelMeter(this.smoothingBuffer, 0, this.getParameter().getProperty());
         this.primaryMeter.curve.set(1.0);
         this.primaryMeter.scaleMode.set(ScaleMode.DEFAULT);
         meterColumn.getChildren().add(this.primaryMeter);
         this.primaryMeter.label = "";
         this.secondaryKnob = new LevelMeter(this.smoothingBuffer, 1, this.getParameter().getProperty());
         this.secondaryKnob.linked = true;
         this.secondaryKnob.curve.set(1.0);
         this.secondaryKnob.scaleMode.set(ScaleMode.DEFAULT);
         this.secondaryKnob.label = "";
         meterColumn.getChildren().add(this.secondaryKnob);
         DecibelScale scale = new DecibelScale(AlignFrom.BottomFromSomething, NormalizingPow.Pow2, 2.0);
         meterColumn.getChildren().add(scale);
         scale.delimLinesSize.set(2.0);
         scale.lineColorProp.set(Color.grayRgb(69));
         BorderPane meterPanel = new BorderPane();
         HBox meterRow = new HBox(5.0);
         meterRow.setStyle(JS.anyValidIdentifierName(""));
         meterRow.getChildren().add(new CheckToggleButton(Oc.anyValidIdentifierName(""), this.enabledFlag));
         meterRow.getChildren().add(meterColumn);
         // The preview toggle's state is recomputed from the selected note, so it follows
         // selection changes; clicks are routed to onPreviewClicked.
         ManagedProperty previewState = new ManagedProperty(new PropertySupplier3(this), new Property[]{this.selectedNote});
         CheckToggleButton previewButton = new CheckToggleButton(JS.anyValidIdentifierName(""), previewState);
         previewButton.setOnMouseClicked(event -> this.onPreviewClicked(previewState, event));
         meterRow.getChildren().add(previewButton);
         meterPanel.setCenter(meterRow);
         // Index 1 puts the meter panel directly after the content box and before the extras row
         // appended below.
         root.getChildren().add(1, meterPanel);
         meterPanel.managedProperty().bind(this.displayState.meterVisible);
         meterPanel.visibleProperty().bind(this.displayState.meterVisible);
      }

      if (!this.compactMode) {
         HBox extras = new HBox(10.0);
         extras.setStyle(Oc.anyValidIdentifierName(""));
         extras.managedProperty().bind(this.expandedProperty);
         extras.visibleProperty().bind(this.expandedProperty);
         root.getChildren().add(extras);
         extras.getChildren().addAll(new Node[]{factory.createHeader(JS.anyValidIdentifierName(""), false), factory.createGauge(this.panParam, GaugeStyle.DEFAULT)});
         extras.getChildren().addAll(new Node[]{factory.createHeader(Oc.anyValidIdentifierName(""), false), factory.createGauge(this.gainAmount, GaugeStyle.DEFAULT)});
         extras.getChildren().addAll(new Node[]{factory.createHeader(JS.anyValidIdentifierName(""), false), factory.createGauge(this.spreadParam, GaugeStyle.DEFAULT)});
         extras.getChildren().addAll(new Node[]{factory.createHeader(Oc.anyValidIdentifierName(""), false), factory.createGauge(this.velocityOverlap, GaugeStyle.DEFAULT)});
         // Resizing the window to the scene lets it grow or shrink when the extras row appears or
         // disappears.
         this.expandedProperty.addListener((InvalidationListener) observable -> extras.getScene().getWindow().sizeToScene());
      }

      return root;
   }

   /**
    * The drop handler loads all dropped files with no octave shift; the other two handlers manage
    * the highlight during a drag.
    */
   private void installDragHandlers(Pane pane) {
      pane.setOnDragOver(new FileDropHighlighter(this, pane));
      pane.setOnDragExited(new DragExitHandler(this, pane));
      pane.setOnDragDropped(event -> this.loadSamples(0, event.getDragboard().getFiles()));
   }

   /**
    * Scales every sample of every channel in place by 0.8; processBuffer applies it after the
    * superclass has processed the buffers.
    */
   public void applyGain(float[][] buffers) {
      FloatArrayUtils.scaleMatrix(buffers, 0.8F);
   }

   @Override
   public float[][] postProcess(float[][] buffers, TimeContext time) {
      // The volume knob is evaluated into a signal, so volume can change within a buffer. That
      // signal then scales the buffers sample by sample.
      com.renmenia.SampleBuffer volume = this.volumeKnob.evaluate(this.secondary, this.voices, this.outputBuffers, 16, time);
      volume.scheduleBinding(this.curve, 16);
      FloatArrayUtils.scaleMatrixBySignal(buffers, volume.compute(this.voices, this.outputBuffers, time));
      return buffers;
   }

   /**
    * Builds sample slots from the given files. Group, velocity and root key
    * are taken from the parts of each file name.
    */
   public void loadSamples(int octaveShift, List files) {
      new ArrayList<>().addAll(this.notes);
      // Group numbers parsed from file names index this array directly, so only 0 to 9 are usable.
      // A larger number throws, reaches the outer catch and stops the loop at that file.
      SampleGroup[] groups = new SampleGroup[10];
      List loaded = new LinkedList<>();
      File current = null;

      try {
         StringBuilder errors = new StringBuilder();

         // Files that are not audio are skipped silently. Each audio file becomes a new slot
         // before its name is parsed, so a slot is kept even if parsing later fails.
         for (File file : (List<File>) files) {
            current = file;
            if (AudioFiles.isAudioFile(file)) {
               SampleSlot slot = new SampleSlot(this, null);
               loaded.add(slot);
               slot.loadFile(file);
               // If the separator is missing, indexOf gives -1 and substring throws, which reports
               // this file through the outer catch.
               int separator = file.getName().indexOf(JS.anyValidIdentifierName(""));
               AppLog.logError(new StringBuilder().insert(0, Oc.anyValidIdentifierName("")).append(separator).toString());
               String baseName;
               String[] parts = (baseName = file.getName().substring(0, separator)).split(JS.anyValidIdentifierName(""));
               // Defaults used when the name gives no value: group 0, velocity 0 and root key 60.
               int group = 0;
               int velocity = 0;
               int rootKey = 60;

               try {
                  // First try: the last name part holds two numbers, group then velocity. Velocity
                  // is parsed first, so a good velocity survives a bad group number when the code
                  // falls back below.
                  String[] numbers = parts[parts.length - 1].split(Oc.anyValidIdentifierName(""));
                  velocity = Integer.parseInt(numbers[1]);
                  group = Integer.parseInt(numbers[0]);
                  System.out.println(new StringBuilder().insert(0, JS.anyValidIdentifierName("")).append(group).toString());
               } catch (Exception e) {
                  // Fallback: if the last part starts with one of the two prefixes, the rest is
                  // taken as the velocity, and the note name is read from the part before it.
                  // Otherwise the note name is the last part.
                  int fromEnd = 1;
                  String last;
                  if ((parts[parts.length - fromEnd].startsWith(Oc.anyValidIdentifierName(""))
                        || parts[parts.length - fromEnd].startsWith(JS.anyValidIdentifierName("")))
                        && ((last = parts[parts.length - fromEnd]).startsWith(Oc.anyValidIdentifierName(""))
                        || last.startsWith(JS.anyValidIdentifierName("")))) {
                     try {
                        velocity = Integer.parseInt(last.substring(1));
                     } catch (Exception parseError) {
                        errors.append(Oc.anyValidIdentifierName("") + baseName + JS.anyValidIdentifierName("") + last);
                        parseError.printStackTrace();
                     }

                     fromEnd++;
                  }

                  String noteName = parts[parts.length - fromEnd];
                  System.out.println(new StringBuilder().insert(0, Oc.anyValidIdentifierName("")).append(noteName).toString());
                  // An unknown note name gives Integer.MIN_VALUE; the problem is recorded and the
                  // slot falls back to root 60.
                  if ((rootKey = NoteNames.noteNumber(noteName)) == Integer.MIN_VALUE) {
                     errors.append(new StringBuilder()
                           .insert(0, JS.anyValidIdentifierName(""))
                           .append(baseName)
                           .append(Oc.anyValidIdentifierName(""))
                           .append(noteName).append(JS.anyValidIdentifierName("")).toString());
                     rootKey = 60;
                  }
               }

               // Groups and their key zones are created on first use. Files sharing a group and
               // root key end up as velocity layers of the same zone.
               if (groups[group] == null) {
                  groups[group] = new SampleGroup(this);
               }

               SampleGroup target;
               if (!(target = groups[group]).zones.containsKey(rootKey)) {
                  target.zones.put(rootKey, new KeyZone(this, rootKey));
               }

               ((KeyZone) target.zones.get(rootKey)).addSample(slot, velocity);
               System.out.println(new StringBuilder().insert(0, Oc.anyValidIdentifierName("")).append(rootKey).toString());
            }
         }

         String report;
         // Name problems are collected over the whole loop and shown in one message, so a bad name
         // does not stop the remaining files.
         if (!(report = errors.toString()).isEmpty()) {
            this.messageSink.showError(JS.anyValidIdentifierName(""), report);
         }
      } catch (Exception e) {
         // `current` holds the file being handled when the exception happened; slots loaded before
         // it are still applied below.
         this.messageSink.showError(new StringBuilder().insert(0, Oc.anyValidIdentifierName("")).append(current.getName()).toString(), e.getMessage());
         e.printStackTrace();
      }

      // The existing slots are replaced only when at least one audio file produced a slot, so a
      // drop with no audio files leaves the list unchanged.
      if (loaded.size() > 0) {
         this.notes.setAll(loaded);
         if (this.notes.size() == 0) {
            this.notes.add(new SampleSlot(this, null));
         }
      }

      // Spread the key zones of each group between their root keys and the slots of each zone over the velocity range.
      for (SampleGroup group : groups) {
         if (group != null) {
            // Both start at 0, so the first zone's low key becomes 1 through the equality check
            // below.
            int previousRoot = 0;
            int boundary = 0;
            Iterator iterator = group.zones.keySet().iterator();

            // Inverts the zone map into zone to root key, so SortUtil can order the zones by their
            // root key.
            while (iterator.hasNext()) {
               Integer key = (Integer) iterator.next();
               group.roots.put(group.zones.get(key), key);
            }

            List zones = SortUtil.sortedKeysByDoubleValue(group.roots, true);

            for (int zoneIndex = 0; zoneIndex < zones.size(); zoneIndex++) {
               KeyZone zone = (KeyZone) zones.get(zoneIndex);
               int root = zone.rootKey + octaveShift * 12;
               int nextRoot = 127;
               KeyZone next = null;

               // On the last zone the index runs past the end and the exception is ignored, which
               // leaves `next` null and the top key at 127.
               try {
                  next = (KeyZone) zones.get(zoneIndex + 1);
                  nextRoot = (Integer) group.roots.get(next);
               } catch (Exception e) {
               }

               // Layers are ordered by the velocity each was added with. With three layers the
               // bounds become 0 to 42, 42 to 84 and 84 to 127, since (1/3)*127 truncates to 42
               // and (2/3)*127 to 84.
               List slots = SortUtil.sortedKeysByDoubleValue(zone.samples, true);
               int velocityLow = 0;

               for (int slotIndex = 0; slotIndex < slots.size(); slotIndex++) {
                  SampleSlot slot = (SampleSlot) slots.get(slotIndex);
                  slot.minLow.set(velocityLow);
                  if (slotIndex != slots.size() - 1) {
                     velocityLow = (int) ((float) (slotIndex + 1) / slots.size() * 127.0F);
                     slot.maxHigh.set(velocityLow);
                  } else {
                     slot.maxHigh.set(127);
                  }
               }

               // Example with roots 48, 60 and 72 and no shift. The first zone gets keys 1 to 54.
               // The second zone's low key is set to 55, then to 54 when its own turn comes, and
               // its high key is 66. The last zone runs from 66 to 127.
               if (previousRoot == boundary) {
                  zone.setLowKey(boundary + 1);
               } else {
                  zone.setLowKey(boundary);
               }

               // Tune is 36 plus the distance below middle C: root 60 gives 36, the neutral value
               // of the pitch scale, and root 48 gives 48, or +12 on display.
               zone.setTune((float) (36 + (60 - root)));
               if (next != null) {
                  // The boundary is the integer midpoint between this root and the next, for
                  // example 48 + (60 - 48) / 2 = 54.
                  boundary = root + (nextRoot - root) / 2;
                  zone.setHighKey(boundary);
                  next.setLowKey(boundary + 1);
                  previousRoot = root;
               } else {
                  zone.setHighKey(nextRoot);
               }
            }
         }
      }
   }

   /**
    * The toolbar is built once and cached, so later calls return the same node with its listeners
    * already attached.
    */
   @Override
   public Node getView() {
      if (this.toolbar == null) {
         this.toolbar = new HBox(5.0);
         this.toolbar.setStyle(JS.anyValidIdentifierName(""));
         if (!this.compactMode) {
            this.toolbar.getChildren().add(new CheckToggleButton(Oc.anyValidIdentifierName(""), this.displayState.extraVisible));
            this.toolbar.getChildren().add(new CheckToggleButton(JS.anyValidIdentifierName(""), this.visibleFlag));
            this.toolbar.getChildren().add(new CheckToggleButton(Oc.anyValidIdentifierName(""), this.displayState.meterVisible));
            this.toolbar.getChildren().add(new CheckToggleButton(JS.anyValidIdentifierName(""), this.expandedProperty));
            this.displayState.extraVisible.addListener((InvalidationListener) observable -> this.toolbar.getScene().getWindow().sizeToScene());
            this.displayState.meterVisible.addListener((InvalidationListener) observable -> this.toolbar.getScene().getWindow().sizeToScene());
         }
      }

      return this.toolbar;
   }

   /**
    * The voice takes its note number from the event and keeps the event and channel for playback.
    */
   public Voice createVoice(SampleSlot slot, MidiNoteEvent event, int channel) {
      return new ChannelRenderer(this, slot, event.getNote(), event, channel);
   }

   public static ParameterProperty getActiveSlotProperty(PianoRollEditor editor) {
      return editor.activeSlotProperty;
   }

   /**
    * These three getters return the live slot list itself, so changes made through them are seen
    * by the editor and its listeners.
    */
   @Override
   public List getChildren() {
      return this.notes;
   }

   @Override
   public List getChannels() {
      return this.notes;
   }

   public ObservableList<SampleSlot> getTabs() {
      return this.notes;
   }

   /**
    * Moves every queued voice to the same play position; each entry is cast to ChannelRenderer.
    */
   @Override
   public void seek(long frame) {
      for (Object voice : this.voiceQueue) {
         ((ChannelRenderer) voice).playPosition = frame;
      }
   }

   @Override
   public void close() {
      this.shutdown();
   }

   public static ParameterProperty getSelectionProperty(PianoRollEditor editor) {
      return editor.selectionProperty;
   }

   /**
    * Works in full mode only. The sink renders into `buffer` only when filtering is enabled, the
    * filter knob is off its centre value of 64, and a sink exists.
    */
   @Override
   public void onBuffer(TimeContext time) {
      if (!this.compactMode) {
         super.onBuffer(time);
         if (this.filterEnabled && this.filterKnob.value.getValue() != 64.0F && this.sink != null) {
            // The contour's first value is mapped as v * 2 - 1, so 0.75 becomes 0.5 and 0 becomes
            // -1.
            this.sink.render((DefaultConfig) this.envelopeCurve.value.get(), this.buffer,
                  this.lfoContour.evaluate(this.secondary, this.voices, this.outputBuffers, 16, time).compute(this.voices, this.outputBuffers, time)
                  .valueAt(0) * 2.0F - 1.0F,
                  this.lfoRateKnob.evaluate(this.secondary, this.voices, this.outputBuffers, 16, time).compute(this.voices, this.outputBuffers, time),
                  time.getBufferSize(), false, 0, true, time);
         }
      }
   }

   public boolean acceptsSlot(SampleSlot slot) {
      return true;
   }

   @Override
   public float[][] processBuffer(float[][] buffers, TimeContext time) {
      // Recording the context first makes it available to preview and recording even when the rest
      // of the method passes no input on.
      this.lastContext = time;
      if (this.getParameter() != null && this.getParameter().getProperty() != null
            && (Boolean) this.getParameter().getProperty().getValue()) {
         this.smoothingBuffer.update(buffers, time.getBufferSize(), time.getSampleRate());
      }

      // Each slot that is active and has a sample adds its track's samples into the buffers, but
      // only while activeCount is above zero.
      if (buffers != null && this.activeCount > 0) {
         for (int index = 0; index < this.notes.size(); index++) {
            if ((Boolean) ((SampleSlot) this.notes.get(index)).active.get() && ((SampleSlot) this.notes.get(index)).sample.get() != null) {
               ((AudioFileTrack) ((SampleSlot) this.notes.get(index)).sample.get()).addSamples(buffers);
            }
         }
      }

      // When the enabled flag is off the superclass receives null input instead of the mixed
      // buffers.
      if (!(Boolean) this.enabledFlag.get()) {
         buffers = (float[][]) null;
      }

      buffers = super.processBuffer(buffers, time);
      this.applyGain(buffers);
      return buffers;
   }

   /**
    * With several slots the title is one fixed text. With one slot it is another fixed text when
    * the sample or its file is missing, and otherwise the file name. With no slots the title is
    * left as it was.
    */
   public void updateTitle() {
      if (this.notes.size() > 1) {
         this.titleProperty.set(Oc.anyValidIdentifierName(""));
         return;
      }

      if (this.notes.size() == 1) {
         SampleSlot slot;
         if ((slot = (SampleSlot) this.notes.get(0)).sample.get() == null || ((AudioFileTrack) slot.sample.get()).file == null) {
            this.titleProperty.set(JS.anyValidIdentifierName(""));
            return;
         }

         this.titleProperty.set(((AudioFileTrack) slot.sample.get()).file.getName());
      }
   }

   @Override
   public Voice createVoice(MidiNoteEvent event, int channel) {
      // A single loaded slot plays every note.
      if (this.notes.size() == 1 && ((SampleSlot) this.notes.get(0)).sample.getValue() != null
            && ((AudioFileTrack) ((SampleSlot) this.notes.get(0)).sample.getValue()).channels != null) {
         return this.createVoice((SampleSlot) this.notes.get(0), event, channel);
      }

      // The lock guards `selectedNotes`, which every call reuses as scratch space.
      synchronized (this) {
         try {
            this.selectedNotes.clear();
            // Velocity matching is widened by this overlap: a slot covering 42 to 84 with overlap
            // 10 accepts velocities 32 to 94. Notes must fall between the slot's minHigh and
            // maxLow.
            int overlap = (int) this.velocityOverlap.value.floatValue();

            for (int index = 0; index < this.notes.size(); index++) {
               SampleSlot slot = (SampleSlot) this.notes.get(index);
               if (event.getValue() >= ((Integer) slot.minLow.get()).intValue() - overlap
                     && event.getValue() <= ((Integer) slot.maxHigh.get()).intValue() + overlap
                     && event.getNote() >= ((Integer) slot.minHigh.get()).intValue()
                     && event.getNote() <= ((Integer) slot.maxLow.get()).intValue()) {
                  // A single matching slot without loaded channels makes the whole call return
                  // null, even if other matches are loaded.
                  if (slot.sample.get() == null || ((AudioFileTrack) slot.sample.get()).channels == null) {
                     return null;
                  }

                  this.selectedNotes.add(slot);
               }
            }

            if (this.selectedNotes.isEmpty()) {
               return null;
            }

            SampleSlot chosen = null;
            // One match plays directly. With overlap on, a random match is picked. With overlap 0,
            // the match with the largest maxLow wins, and on a tie the first one found is kept.
            if (this.selectedNotes.size() == 1) {
               chosen = (SampleSlot) this.selectedNotes.get(0);
            } else if (overlap != 0) {
               chosen = (SampleSlot) RandomUtil.pickOne(this.selectedNotes);
            } else {
               int highest = Integer.MIN_VALUE;

               for (int index = 0; index < this.selectedNotes.size(); index++) {
                  SampleSlot candidate;
                  int noteHigh;
                  if ((noteHigh = (Integer) (candidate = (SampleSlot) this.selectedNotes.get(index)).maxLow.get()) > highest) {
                     highest = noteHigh;
                     chosen = candidate;
                  }
               }
            }

            return this.createVoice(chosen, event, channel);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }
   }

   @Override
   public int getLatency() {
      return 25;
   }

   public static ParameterProperty getMuteProperty(PianoRollEditor editor) {
      return editor.muteProperty;
   }

   @Override
   public void finalize() throws Throwable {
      AppLog.logError(JS.anyValidIdentifierName(""));
      super.finalize();
   }

   /**
    * Plays the selected slot when the preview state is off and stops it otherwise. The selected
    * note must hold a SampleSlot, and lastContext must already be set.
    */
   private void onPreviewClicked(ManagedProperty playing, MouseEvent event) {
      if (!(Boolean) playing.get()) {
         ((SampleSlot) this.selectedNote.getValue()).assignAt(this.lastContext.getSampleRate());
         AppLog.logError(Oc.anyValidIdentifierName(""));
         return;
      }

      ((SampleSlot) this.selectedNote.getValue()).stop();
   }

   @Override
   public void refresh() {
      super.refresh();
      // Statistics are shown only on the primary platform while the device's parameter is open;
      // render time is formatted with three digits.
      if (PlatformDetector.isPrimaryPlatform() && this.getParameter() != null && this.getParameter().isOpen()) {
         if (this.countLabel != null) {
            this.countLabel.setText(new StringBuilder().insert(0, "").append(TextUtils.formatFloat(this.renderTimeMs, 3)).toString());
         }

         if (this.noteCountLabel != null) {
            this.noteCountLabel.setText(Integer.toString(this.voices.size()));
         }
      }

      // Meters redraw only while the parameter is open, whatever the platform.
      if (this.getParameter() != null && this.getParameter().isOpen()) {
         if (this.primaryMeter != null) {
            this.primaryMeter.update();
         }

         if (this.secondaryKnob != null) {
            this.secondaryKnob.update();
         }
      }
   }

   public static Signal getOutputSignal(PianoRollEditor editor) {
      return editor.envelope;
   }

   @Override
   public boolean isReady() {
      // segmentModel has steps of 1 over 0 to 1, so this reads the segment switch as on only at
      // exactly 1.
      if (this.segmentButton.value.getValue() == 1.0F) {
         return true;
      }

      return false;
   }

   @Override
   public void setParameter(AbstractParameter parameter) {
      // The new parameter is passed on to every current slot after the superclass stores it.
      super.setParameter(parameter);
      Iterator iterator = this.notes.iterator();

      while (iterator.hasNext()) {
         ((SampleSlot) iterator.next()).onParameter(parameter);
      }
   }

   /**
    * Playback rate for a note relative to middle C, scaled by the ratio of the two sample rates.
    */
   public static double scaledPitch(int note, double sourceRate, double targetRate) {
      // Example: note 60 with equal rates gives exactly 1.0. With a source of 22050 and a target
      // of 44100 the ratio is 0.5, which halves every result. Other notes use 440 Hz at note 69
      // times the semitone ratio 2^(1/12) per step.
      double ratio = sourceRate / targetRate;
      double frequency = 0.0;
      if (note == 60) {
         frequency = PitchMath.MIDDLE_C_HZ;
      } else {
         frequency = 440.0 * Math.pow(1.0594631433486938, note - 69);
      }

      frequency *= ratio;
      return frequency / PitchMath.MIDDLE_C_HZ;
   }

   public static Signal getBridge(PianoRollEditor editor) {
      return editor.bridge;
   }

   @Override
   public void updateParams(TimeContext time) {
      // Full mode only. When the buffer size changes, a new work buffer is acquired, handed to the
      // bridge, and the secondary graph reconnects the signal source to it.
      if (!this.compactMode) {
         super.updateParams(time);
         if (this.buffer == null || this.buffer.length != time.getBufferSize()) {
            this.buffer = time.encoding.buffers.acquireFloats();
            this.bridge.setValue(this.buffer);
            this.secondary.connect(this.signalSource, this.bridge);
            AppLog.logInfo(JS.anyValidIdentifierName(""));
         }
      }
   }

   @Override
   public void dispose() {
      super.dispose();
   }

   public PianoRollEditor(
      DeviceModel model, Playback playback, SampleBrowser sampleBrowser, DeviceInfo messageSink, JS localizer, ValueSupplier settingsProvider, File recordDir, ParameterRegistry context
   ) {
      // The superclass is built first. Every control below registers itself with this editor, so
      // they must exist before initBuffers and the sink setup.
      super(model, playback);
      this.bridge = new Signal(0.0F);
      this.smoothingBuffer = new EnvelopeFollower(8);
      this.enabledFlag = new ParameterProperty(this, false, JS.anyValidIdentifierName(""));
      this.selectedNotes = new ArrayList<>();
      this.velocityOverlap = new ParamControl(this, 0.0F, velocityOverlapModel, ModeConstants.VELOCITY_OVERLAP.id, Oc.anyValidIdentifierName(""));
      this.curve = new EditorCurve(this);
      this.filterEnabled = true;
      this.ready = true;
      // The default is the knob position that gives unity gain on the same 0 to +12 dB power-2
      // scale used by volumeModel.
      this.volumeKnob = new ChildContainerNode(
         this,
         AudioMath.toFloatInterpolated(1.0, 0.0, AudioMath.dbToLinear(12.0), NormalizingPow.Pow2),
         volumeModel,
         ModeConstants.VOLUME.id,
         JS.anyValidIdentifierName(""),
         ControlIds.PatchVol,
         1.0F,
         0.0F
      );
      this.centerKnob = new ChildContainerNode(this, 64.0F, com.renmenia.SettingDefaults.pairedLevel1, ModeConstants.CENTER.id, Oc.anyValidIdentifierName(""), ControlIds.Center, 1.0F, 0.0F);
      this.lfoHolder = new XmlParameterNode(this, new SharedProperty(Float.valueOf(0.0F)), JS.anyValidIdentifierName(""));
      this.register(this.lfoHolder);
      this.lfoRateKnob = new ChildContainerNode(this, 64.0F, com.renmenia.SettingDefaults.LFO_RATE, ModeConstants.Lfo1Rate.id, "", ControlIds.Lfo1Rate, 1.0F, 0.0F);
      this.oscillatorWave = new ProcessingStage(this, modeChoices.get(0), ModeConstants.WAVE.id, waveOption, Oc.anyValidIdentifierName(""));
      this.envelopeCurve = new ProcessingStage(this, DefaultConfig.DEFAULT, ModeConstants.ENVELOPE_CURVE.id, curveTypeOption, JS.anyValidIdentifierName(""));
      this.pitchCurve = new ProcessingStage(this, choiceLabels.get(1), ModeConstants.PITCH_CURVE.id, pitchCurveOption, Oc.anyValidIdentifierName(""));
      this.releaseKnob = new ParamControl(this, 0.0F, com.renmenia.SettingDefaults.RELEASE, ModeConstants.RELEASE.id, JS.anyValidIdentifierName(""));
      this.lfoContour = new ChildContainerNode(this, 64.0F, com.renmenia.SettingDefaults.level47, ModeConstants.LFO_CONTOUR.id, "", ControlIds.Lfo1Cont, 1.0F, 0.0F);
      // The filter knob defaults to 64, the value that onBuffer treats as off for sink rendering.
      this.filterKnob = new ChildContainerNode(this, 64.0F, com.renmenia.SettingDefaults.amount49, ModeConstants.FILTER.id, Oc.anyValidIdentifierName(""), ControlIds.Filter, 1.0F,
            -0.503937F);
      this.pitchKnob = new ChildContainerNode(this, 36.0F, pitchModel, ModeConstants.PITCH.id, JS.anyValidIdentifierName(""), ControlIds.Pitch, 0.1F, -0.5F);
      this.segmentButton = new ParamControl(this, 0.0F, segmentModel, ModeConstants.SEGMENT.id, Oc.anyValidIdentifierName(""));
      this.decayKnob = new ParamControl(this, 1.0F, decayModel, ModeConstants.DECAY.id, JS.anyValidIdentifierName(""));
      this.monoSwitch = new ParamControl(this, 1.0F, monoModel, ModeConstants.MONO.id, Oc.anyValidIdentifierName(""));
      this.modeProperty = new SharedProperty(PlaybackMode.DEFAULT);
      // The selector keeps the mode property and the static modes list in step; the playback mode
      // control reads and writes through it.
      this.selectorModel = new BoundListProperty(this.modeProperty, modes);
      this.playbackModeControl = new ParamControl(this, this.selectorModel, playbackModeModel, ModeConstants.PLAYBACK_MODE.id, JS.anyValidIdentifierName(""));
      this.attackKnob = new AttackControl(this, this, 0.01F, attackModel, ModeConstants.ATTACK.id, Oc.anyValidIdentifierName(""));
      this.sustainLevel = new ToneSourceFactory(this, this, 0.01F, sustainModel, ModeConstants.SUSTAIN.id, JS.anyValidIdentifierName(""));
      this.selectedNote = new SharedProperty(null);
      this.notes = FXCollections.observableList(new FastTable());
      this.register(new ElementLoader(this, this.notes, Oc.anyValidIdentifierName(""),
            JS.anyValidIdentifierName(""), new ElementFactory2(this)));
      this.activeCount = 0;
      this.titleProperty = new SimpleStringProperty("");
      this.rangeEditor = new ProjectPathEditor(this, "", Oc.anyValidIdentifierName(""));
      this.muteProperty = new ParamIntValue(this, 0, JS.anyValidIdentifierName(""));
      this.activeSlotProperty = new ActiveSlotProperty(this, 0, Oc.anyValidIdentifierName(""));
      this.refreshProperty = new RefreshProperty(this, 0, JS.anyValidIdentifierName(""));
      this.selectionProperty = new IntegerValueBinding(this, 0, Oc.anyValidIdentifierName(""));
      this.visibleFlag = new ParameterProperty(this, false, JS.anyValidIdentifierName(""));
      this.expandedProperty = new ParameterProperty(this, false, Oc.anyValidIdentifierName(""));
      this.gainAmount = new ParamControl(this, 0.0F, com.renmenia.SettingDefaults.GAIN, ModeConstants.GAIN.id, JS.anyValidIdentifierName(""));
      this.context = context;
      this.settingsProvider = settingsProvider;
      this.sampleBrowser = sampleBrowser;
      this.recordDir = recordDir;
      this.messageSink = messageSink;
      this.localizer = localizer;
      this.displayState = new ToggleGroupModel(this);
      this.initBuffers();
      // Compact mode is decided only after all controls exist, so a compact editor still builds
      // every control and only leaves them out of its pane.
      if (this instanceof CompactPianoRollEditor) {
         this.compactMode = true;
      }

      try {
         // createSink already catches its own errors, so a failure here leaves `sink` null rather
         // than stopping construction.
         this.sink = this.createSink(8);
      } catch (Exception e) {
         AppLog.logError(Oc.anyValidIdentifierName(""));
      }

      // Rendering is kept serial. The inherited sustain parameter starts fully up at 127, and the
      // inherited attack parameter starts at 64.
      this.parallelRendering = false;
      ((ParamControl) this.sustainParam).value.setValue(Float.valueOf(127.0F));
      ((ParamControl) this.sustainParam).lastValue = 127.0F;
      ((ChildContainerNode) this.attackParam).value.setValue(Float.valueOf(64.0F));
      // Starts with one empty slot, so load and the single-slot check in createVoice always find
      // index 0.
      this.notes.add(new SampleSlot(this, null));
   }

   @Override
   public Color getColor() {
      // The device colour is one fixed RGB value, which createPane also uses for the content
      // border style.
      return ColorStyle.fromAwt(new java.awt.Color(11, 125, 169));
   }

   @Override
   public void load(File file) {
      // Drops every slot except the first and loads the file into that one, keeping the first
      // slot's object and settings.
      while (this.notes.size() > 1) {
         this.notes.remove(1);
      }

      ((SampleSlot) this.notes.get(0)).loadFile(file);
   }

   @Override
   public int getPolyphony() {
      return 25;
   }

   public File nextRecordFile() {
      // The directory is created on demand. The name combines the settings value, the current
      // time, the last playback position and a random number from RandomUtil.range(0, 10000000),
      // so lastContext must be set.
      if (!this.recordDir.exists()) {
         this.recordDir.mkdirs();
      }

      return new File(
         this.recordDir
            + File.separator
            + (String) this.settingsProvider.get()
            + JS.anyValidIdentifierName("")
            + DateTimeUtils.currentTimeString()
            + Oc.anyValidIdentifierName("")
            + this.lastContext.getPosition()
            + JS.anyValidIdentifierName("")
            + RandomUtil.range(0, 10000000)
            + Oc.anyValidIdentifierName("")
      );
   }
}
