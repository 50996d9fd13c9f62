/*
 * A SampleSlot holds one sample entry of the owning PianoRollEditor: a shared AudioFileTrack, four
 * frame markers (position, lastFrame, loopStart, loopEnd), four 0–127 range parameters and gain
 * and pitch controls. The constructor creates the parameters, reads saved XML when given, builds a
 * compact row of sliders with a play button, and then selects itself in the editor. A sample
 * arrives through loadFile (on open or a file drop) or assignAt (a newly created track), and both
 * reset the markers from the track's frame count. The larger detail view with the waveform is
 * built only on first request and binds the markers into an EditableRangeLayer. The active flag
 * and the editor's activeCount change together in assignAt and stop.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.concurrent.ScheduledFuture;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.OverrunStyle;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;

import org.jdom2.Element;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.telledor.binding.ParameterProperty;

public final class SampleSlot extends ru.telledor.binding.XmlBinder implements Document2 {
    public final PianoRollEditor bank;
    /**
     * The repeating timer started by assignAt; it is cancelled before a new one replaces it, and
     * again in stop.
     */
    public ScheduledFuture refreshTask;
    /**
     * Stays null until getDetailView first builds it; every later call returns that same instance.
     */
    private BorderPane detailView;
    /**
     * Upper bound for the gain control, set once in the constructor from
     * AudioMath.toDecibels(12.0).
     */
    public double gainLimit;

    public ParamControl pitchSlider;
    public ParamControl gainSlider;
    public HBox rowBox;
    /**
     * Random at construction; appended to the per-slot parameter names and passed into the MIDI
     * patch messages of the pitch and gain controls.
     */
    public ParameterProperty<Integer> slotIndex;
    public ParameterProperty minLow;
    public ParameterProperty maxLow;
    public ParameterProperty minHigh;
    public ParameterProperty maxHigh;

    public StyledLabel endLabel;
    public StyledLabel startLabel;
    public StyledLabel nameLabel;

    public ParameterProperty<Integer> loopStart;
    public ParameterProperty loopEnd;
    public ParameterProperty position;
    public ParameterProperty lastFrame;
    public SharedProperty<AudioFileTrack> sample;
    public EditableRangeLayer waveView;
    public ru.telledor.binding.AbstractParameterItem paramBinding;
    public SharedProperty<Boolean> active;
    public SharedProperty title;

    public void stop() {
        // The guard makes repeated calls harmless, so activeCount is decremented only once per
        // activation; cancel(false) lets a running refresh finish, after which one ReloadTask4 is
        // queued.
        if (this.active.getValue()) {
            this.active.set(false);
            bank.activeCount--;
            if (refreshTask != null) refreshTask.cancel(false);
            scheduleRefresh();
        }
    }

    @Override
    public void close() {
        // Releases whatever note is the editor's current activeNote, which activateCursor on any
        // slot may have set.
        if (bank.activeNote != null) bank.activeNote.release(0L, false);
    }

    public void removeSlot() {
        // The editor must keep at least one slot, so removing the last one only shows a message;
        // otherwise the first remaining slot is selected, and because size was above one,
        // notes.get(0) always exists.
        if (this.bank.notes.size() == 1) {
            final String title = Messages.getString("");
            final String message = HexParser.format((Object) "");
            bank.messageSink.showMessage(title, message);
            return;
        }
        this.bank.notes.remove(this);
        this.bank.selectedNote.set(this.bank.notes.get(0));
    }

    @Override
    public boolean isOpen() {
        // Open here means the active flag, which assignAt sets and stop clears.
        return this.active.get();
    }

    @Override
    public void open(File file) {
        // Only files whose name ends with the configured suffix are loaded; any other file is
        // ignored without feedback.
        if (file.getName().endsWith(Messages.getString(""))) {
            this.loadFile(file);
            this.activateCursor();
        }
    }

    // Creates a new sample for this slot, resets the markers and starts the periodic refresh.
    public void assignAt(final float time) {
        // Paired with the decrement in stop, which runs only while active is true.
        this.bank.activeCount++;
        this.sample.set(this.bank.sampleBrowser.createTrack(bank.nextRecordFile(), this, time));
        this.position.set(0);
        // Markers come from frameCount - 1 with integer division before multiplying: 1001 frames
        // give lastFrame 1000, loopStart 1000/4*1 = 250 and loopEnd 1000/4*3 = 750; with 1003
        // frames, 1002/4 is 250, so the values are again 250 and 750.
        this.lastFrame.set(this.sample.get().frameCount.get() - 1);
        this.loopStart.set((this.sample.get().frameCount.get() - 1) / 4 * 1);
        this.loopEnd.set((this.sample.get().frameCount.get() - 1) / 4 * 3);
        // cancel(true) may interrupt a running refresh; the new PlayerCloser timer first fires
        // after 200 ms and then every 200 ms.
        if (this.refreshTask != null) this.refreshTask.cancel(true);
        this.refreshTask = TaskScheduler3.getInstance().scheduleRepeatingTimer(new PlayerCloser(this), 200L, 200L);
        // Set last, once the track and markers are in place.
        this.active.set(true);
    }

    @Override
    public void save() {
        // Saving here just clears the slot's sample; the sample listener reacts as with any other
        // change.
        this.sample.set(null);
    }

    @SuppressWarnings("unchecked")
    private void wireDragTarget(final Pane target) {
        target.setOnDragOver(new DragFileHandler(this, target));
        target.setOnDragExited(new DragLeaveBorderReset(this, target));
        target.setOnDragDropped(new FileDropHandler(this));
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // The same messageSink that removeSlot uses to show its message.
        return this.bank.messageSink;
    }

    public BorderPane getDetailView() {
        // Built once; the labels and waveView are created in the constructor, so building here
        // only arranges and binds them.
        if (this.detailView == null) {
            final SampleSlot owner = this;
            this.detailView = new BorderPane();

            final VBox layout = new VBox(5);
            this.detailView.setCenter(layout);

            final BorderPane view = new BorderPane();
            final BorderPane header = new BorderPane();
            view.setTop(header);
            final HBox startBox = new HBox(5);
            startBox.getChildren().add(startLabel);
            startBox.getChildren().add(nameLabel);
            final HBox endBox = new HBox(5);
            endBox.getChildren().add(endLabel);
            header.setLeft(startBox);
            header.setRight(endBox);
            view.setStyle(HexParser.format((Object) ""));
            // The supplier yields null while no sample is assigned, leaving the layer with no
            // channels to draw.
            this.waveView.setLayerSupplier(() -> {
                if (owner.sample.get() == null)
                    return null;
                return owner.sample.get().channels;
            });
            view.setCenter(this.waveView);
            this.waveView.setStyle(Messages.getString(""));
            this.waveView.lineColor.set(Color.rgb(150, 150, 150));
            // In compact mode the markers are not bound, and the layer's editing flags keep their
            // defaults.
            if (!bank.compactMode) {
                this.waveView.isActive.set(true);
                this.waveView.enabled.set(true);
                this.waveView.showGuides.set(true);
                this.waveView.visibleFlag.set(true);
                this.waveView.strokeColor.set(ColorStyle.fromAwt(new java.awt.Color(0, 249, 255)));
                this.waveView.fillColor.set(ColorStyle.fromAwt(new java.awt.Color(255, 177, 0)));
                // Mapping as coded: position to heightValue, lastFrame to topInset, loopStart to
                // leftInset, loopEnd to widthValue.
                BindingUtil.bindParam(this.position, this.waveView.heightValue);
                BindingUtil.bindParam(this.lastFrame, this.waveView.topInset);
                BindingUtil.bindParam(this.loopStart, this.waveView.leftInset);
                BindingUtil.bindParam(this.loopEnd, this.waveView.widthValue);
            }
            // Bound only if the editor already has a parameter when the view is built; onParameter
            // binds it later otherwise.
            if (bank.getParameter() != null) this.waveView.scaleValue.bind(bank.getParameter().getProperty());
            // Any change of sample, including clearing it in save, redraws the waveform layer.
            this.sample.addListener((InvalidationListener) obs -> this.waveView.layer.refresh());

            this.wireFileTarget(this.waveView);
            layout.getChildren().add(view);

            // bindings
            nameLabel.textProperty().bind(new ManagedProperty(new CurrentValueSupplier(owner), new Property[] { this.sample }));
            startLabel.textProperty().bind(new ManagedProperty(new OwnerValueSupplier(owner), new Property[] { this.sample }));
            endLabel.textProperty().bind(new ManagedProperty(new PropertyProvider2(owner), new Property[] { this.sample }));
        }
        return this.detailView;
    }

    /**
     * Called once from the constructor, after every parameter and control it references exists;
     * rowBox keeps the result.
     */
    private void buildRow() {
        final SampleSlot owner = this;
        final ContextMenu menu = new ContextMenu();
        menu.getItems().add(new ActionMenuItem(HexParser.format((Object) ""), new TaskRunner3(this)));
        final HBox layout = new HBox(5);
        this.rowBox = layout;
        layout.addEventHandler(KeyEvent.KEY_PRESSED, new KeyDeleteHandler(this));
        layout.setStyle(Messages.getString(""));
        // The click selects this slot and takes focus so the KEY_PRESSED handler on the row
        // receives key presses.
        layout.setOnMouseClicked(e -> {
            owner.bank.selectedNote.set(owner);
            layout.requestFocus();
        });
        layout.setOnContextMenuRequested(e -> ViewUtils.showMenuBelow(layout, menu));
        StyledLabel labelName = new StyledLabel(title);
        labelName.setFont(Fonts.tinyFont);
        labelName.setMaxWidth(100);
        labelName.setMinWidth(100);
        labelName.setTextOverrun(OverrunStyle.CENTER_WORD_ELLIPSIS);
        layout.getChildren().add(labelName);
        // Range sliders run from 0 to 127 in steps of 1; the first two display values through
        // noteConverter, the last two as plain numbers.
        layout.getChildren().add(
                new ValueSlider("", Orientation2.HORIZONTAL, Alignment.CENTER, 25, false, true, 0, 127, 1, minLow, Converters.noteConverter));
        layout.getChildren().add(
                new ValueSlider("", Orientation2.HORIZONTAL, Alignment.CENTER, 25, false, true, 0, 127, 1, maxLow, Converters.noteConverter));
        layout.getChildren().add(
                new ValueSlider("", Orientation2.HORIZONTAL, Alignment.CENTER, 25, false, true, 0, 127, 1, minHigh));
        layout.getChildren().add(
                new ValueSlider("", Orientation2.HORIZONTAL, Alignment.CENTER, 25, false, true, 0, 127, 1, maxHigh));
        layout.getChildren().add(
                new ValueSlider("", Orientation2.HORIZONTAL, Alignment.CENTER, 35, false, this.gainSlider));
        // A 5×5 spacer separating gain from pitch.
        layout.getChildren().add(new FixedSizePane(5, 5));
        layout.getChildren().add(
                new ValueSlider("", Orientation2.HORIZONTAL, Alignment.CENTER, 35, false, this.pitchSlider));

        Button btn = null;
        btn = new Button();
        btn.setStyle(HexParser.format((Object) ""));
        Polygon triangle = null;
        // Points (0,0), (8,5), (0,10) form a right-pointing triangle 8 wide and 10 high, fitting
        // inside the 15×15 button.
        btn.setGraphic(triangle = new Polygon(new double[] { 0, 0, 8, 5, 0, 10 }));
        btn.setPrefSize(15, 15);
        btn.setMaxSize(15, 15);
        triangle.getStyleClass().setAll(Messages.getString(""));
        // Press and release go to separate handlers, so a press alone already reaches
        // SelectOnMouseHandler.
        btn.setOnMousePressed(new SelectOnMouseHandler(this));
        btn.setOnMouseReleased(new MouseClickHandler2(this));
        layout.getChildren().add(btn);

        // restyle slider labels and hide their markers
        for (final Node child : layout.getChildren()) {
            if (child instanceof ValueSlider) {
                ((ValueSlider) child).valueLabel.setStyle(HexParser.format((Object) ""));
                ((ValueSlider) child).marker.setManaged(false);
                ((ValueSlider) child).marker.setVisible(false);
            }
        }
        this.wireDragTarget(layout);
    }

    /**
     * Unlike assignAt, markers use the full frame count: 1000 frames give loopStart 1000/4 = 250,
     * loopEnd 250*3 = 750 and lastFrame 999; the editor title is then refreshed.
     */
    public void loadFile(final File file) {
        AppLog.logWarning(Messages.getString("") + file.getName());
        final AudioFileTrack sample = this.bank.sampleBrowser.findOrCreateTrack(file, this);
        AppLog.logError(HexParser.format((Object) "") + this.bank.sampleBrowser + Messages.getString("") + sample);
        this.sample.set(this.bank.sampleBrowser.findOrCreateTrack(file, this));
        this.position.set(0);
        this.loopStart.set(this.sample.getValue().frameCount.getValue() / 4);
        this.loopEnd.set(this.loopStart.getValue() * 3);
        this.lastFrame.set(this.sample.getValue().frameCount.getValue() - 1);
        this.bank.updateTitle();
    }

    /**
     * readXml runs after the range parameters, title, sample and labels exist but before the pitch
     * and gain controls and markers are created, so those use whatever slotIndex holds at that
     * point.
     */
    public SampleSlot(final PianoRollEditor drums, final Element xml) {
        this.bank = drums;
        this.slotIndex = new ParameterProperty(this, RandomUtil.nextInt(), HexParser.format((Object) ("")));

        this.minLow = new ParameterProperty(this, 0, Messages.getString(""));
        this.maxLow = new ParameterProperty(this, 127, HexParser.format((Object) ""));
        this.minHigh = new ParameterProperty(this, 0, Messages.getString(""));
        this.maxHigh = new ParameterProperty(this, 127, HexParser.format((Object) ""));

        this.title = new SharedProperty("");

        this.sample = new SharedProperty(null);
        // Registered before readXml, so a sample set while reading XML already notifies it.
        this.sample.addListener(new SampleChangeListener(this, true));
        this.paramBinding = new FileSelectionField(this, "", Messages.getString(""));
        this.gainLimit = AudioMath.toDecibels(12.0);

        this.endLabel = new StyledLabel(HexParser.format((Object) ("")));
        this.startLabel = new StyledLabel(Messages.getString(""));
        this.nameLabel = new StyledLabel("");
        this.waveView = new EditableRangeLayer();
        // Back-reference letting the layer reach this slot.
        this.waveView.player = this;
        this.active = new SharedProperty(Boolean.valueOf(false));

        if (xml != null) this.readXml(xml);
        this.pitchSlider = new ParamControl(drums, 36f, PianoRollEditor.pitchModel,
                new MidiPatchMessage(2, this.slotIndex.get(), 0), HexParser.format((Object) "") + this.slotIndex.get());
        this.pitchSlider.snap = false;
        // The initial gain is AudioMath.toFloatInterpolated from 1 over the range 0 to gainLimit
        // with Pow2 shaping; snap is turned off for both controls.
        this.gainSlider = new ParamControl(drums, AudioMath.toFloatInterpolated(1, 0, gainLimit, NormalizingPow.Pow2),
                PianoRollEditor.volumeModel, new MidiPatchMessage(2, this.slotIndex.get(), 1),
                Messages.getString("") + this.slotIndex.get());
        this.gainSlider.snap = false;

        this.position = new ParameterProperty(this, 0, HexParser.format((Object) "") + this.slotIndex.get());
        this.lastFrame = new ParameterProperty(this, 0, Messages.getString("") + this.slotIndex.get());
        this.loopStart = new ParameterProperty(this, 0, HexParser.format((Object) "") + this.slotIndex.get());
        this.loopEnd = new ParameterProperty(this, 0, Messages.getString("") + this.slotIndex.get());

        this.buildRow();
        // A newly constructed slot always becomes the editor's selection.
        drums.selectedNote.set(this);
    }

    public void onParameter(AbstractParameter param) {
        // Rebinds the waveform scale to the editor's current parameter property, covering views
        // built before a parameter existed.
        this.waveView.scaleValue.bind(this.bank.getParameter().getProperty());
    }

    @SuppressWarnings("unchecked")
    private void wireFileTarget(final Pane target) {
        target.setOnDragOver(new FileDropHandler3(this, target));
        target.setOnDragExited(new DragEnterBorderReset(this, target));
        target.setOnDragDropped(new FileDropHandler2(this));
    }

    public void activateCursor() {
        // Without a sample there is nothing to preview.
        if (this.sample.get() == null) return;
        if (bank.displayState.enabled.get()) {
            // The previous preview voice leaves the queue before a new one replaces it, so this
            // method keeps at most one of its own voices queued: note 60, velocity 100, bypassed.
            if (bank.activeNote != null) bank.voiceQueue.remove(bank.activeNote);
            bank.activeNote = new ChannelRenderer(bank, this, -1, new MidiNoteEvent(60, 100, true), 0);
            bank.activeNote.bypassed = true;
            bank.voiceQueue.add(bank.activeNote);
        }
    }

    private void scheduleRefresh() {
        // A single one-off run, unlike the repeating timer started in assignAt.
        final ReloadTask4 task = new ReloadTask4(this);
        TaskScheduler3.getInstance().executeSingle(task);
    }

    @Override
    public String getTagName() {
        // XML element name used by the binder for this slot.
        return HexParser.format((Object) "");
    }
}
