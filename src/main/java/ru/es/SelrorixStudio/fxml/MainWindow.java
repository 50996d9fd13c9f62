/*
 * Loads the main FXML view in the constructor, then wires the loaded controller's widgets to the
 * application window object when initialize is called. initialize builds one EditorBindings from
 * that window and passes it through a fixed sequence of binding steps covering transport, menus,
 * optional panels, arranger, piano roll, mixer, sequencers, drag scrolling, tips and keys. The
 * ChangeNotifier field is the shared redraw signal: most steps subscribe repaint or meter work to
 * it. A timeline started last by registerListeners calls fire() on every tick, so those
 * subscribers run repeatedly. The player fields, aboutStage and audioEditorPane are set during
 * initialize and read later by event handlers.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.ScheduledLoader;
import com.selrorix.ui.AudioProcessor;
import com.selrorix.ui.SimpleChoiceModel;
import com.selrorix.ui.SwingConverters;
import com.selrorix.ui.TransportModel;
import com.selrorix.ui.SequencerGrid;
import com.selrorix.ui.TrackPane;
import com.selrorix.ui.ValueSpinners;
import com.selrorix.ui.TextLib;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.ChangeEvent;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.ItemGroup;
import com.selrorix.ui.KeyboardShortcuts;
import com.selrorix.ui.ChannelItem;
import com.selrorix.ui.Converters;
import com.selrorix.ui.NodeHost;
import com.selrorix.ui.FxmlLib;
import com.selrorix.ui.CursorRenderer;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.ViewUtils;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.ChangeNotifier;
import com.selrorix.ui.ObservableBinding;
import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.CombinedProperty;
import com.selrorix.ui.DragScroller;
import com.selrorix.ui.RangeModel;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.FlagProperty2;
import com.selrorix.ui.ActionMenuItem;
import com.selrorix.ui.ActionKind;
import com.selrorix.ui.FxmlView;
import com.selrorix.ui.ResizeController;
import com.selrorix.ui.ManagedProperty;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.RangeValue;
import com.selrorix.ui.PageTreeModel;
import com.selrorix.ui.StudioToolBase;
import com.selrorix.ui.SegmentStore;
import com.selrorix.ui.RandomizerController;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.TaskScheduler3;
import app.StudioApp;
import ru.es.SelrorixStudio.DragAndDrop;
import ru.es.SelrorixStudio.SettingsModel;
import ru.es.SelrorixStudio.fxml.controllers.AudioEditorController;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;

import ru.es.audio.basics.PowerParameters;
import ru.telledor.binding.AbstractChoiceParameter;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;

import javafx.animation.Timeline;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * The constructor must run before initialize, because it fills controller. Calling initialize a
 * second time would add every listener, handler and notifier subscription again.
 */
public final class MainWindow {

    /**
     * Every handler subscribed here runs each time fire() is called, including the arranger cursor
     * layers, the meters, the step-sequencer playhead and the piano-roll repaint, so per-tick work
     * is added as a subscription rather than as a separate timer.
     */
    private final ChangeNotifier notifier = new ChangeNotifier();
    /**
     * Set once in the constructor from the loaded FxmlView. Callers place this node in a scene.
     */
    public final Parent root;
    /**
     * The FXML controller whose fields all the bind methods read. It is cast from the loader's
     * controller, so the FXML must declare an IndexController.
     */
    public final IndexController controller;
    /**
     * Starts at ViewMode.DEFAULT and is changed here only through setMode.
     */
    public final SharedProperty mode = new SharedProperty(ViewMode.DEFAULT);
    /**
     * Filled by initWindows from AudioEditorController.create.
     */
    Pane audioEditorPane;
    // the transport the play, record and stop actions of the track menus drive
    public TransportModel player, recorder, timer;
    /**
     * Created in initWindows. The About menu handler set in bindMenus shows it, and initialize
     * calls initWindows before bindMenus.
     */
    private Stage aboutStage;

    /**
     * Creates the about stage from the window's session state, owned by hostWindow, and builds the
     * audio editor pane. It is public but is also the first step of initialize.
     */
    public void initWindows(EditorBindings bindings, Stage hostWindow, ru.es.SelrorixStudio.MainWindow window) {
        aboutStage = bindings.createStage(window.sessionState, hostWindow);
        audioEditorPane = AudioEditorController.create(window);
    }

    /**
     * The default track's pane is added after clearing the box, so the box holds exactly that one
     * pane even if this runs again.
     */
    private void bindMasterChannels(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        controller.masterChannelBox.getChildren().clear();
        controller.masterChannelBox.getChildren().add(window.documentModel.defaultTrack.getPane());
        bindings.bindChannelList(controller.channelsList, controller.arrangerChannelsListPP);
        window.bottomPanel.bindBottom(controller.arrangerBottomPane);

        controller.channelsListScrollPane.vminProperty();
        controller.channelsListScrollPane.vmaxProperty();
        controller.channelsListScrollPane.vvalueProperty();
        // bindSequencer calls the same helper with false for the step-sequencer add button.
        bindings.bindAddButton(controller.addChannelBtn, controller.channelsListScrollPane, true);
        // The arranger mouse-mode toggles are wired only from here, not directly from initialize.
        bindMouseModes(window);
    }

    /**
     * Pairs each arranger toggle with the tool at the same index in visibleLayers, so the button
     * order here must match that list's order. Each button's selection is bidirectionally bound to
     * a CombinedProperty over the layout choice parameter and that tool, with the choice passed as
     * its dependency.
     */
    private void bindMouseModes(ru.es.SelrorixStudio.MainWindow window) {
        ToggleButton[] buttons = new ToggleButton[] {
                controller.mouseModePenArr,
                controller.mouseModeMouseArr
        };
        AbstractChoiceParameter choice = window.menuBar.layoutParameter;
        for (int i = 0; i < buttons.length; i++) {
            var button = buttons[i];
            StudioToolBase tool = (StudioToolBase) window.menuBar.visibleLayers.get(i);
            button.selectedProperty().bindBidirectional(new CombinedProperty(
                    new ToggleSelection(this, choice, tool),
                    new ReadOnlyProperty[]{choice}
            ));
        }
    }

    /**
     * Each press adds one to modeState.playMode, and nothing here bounds or wraps it. The same
     * button's selection is bound to settings.playMode in bindTransport.
     */
    private void bindPlayModeButton(ru.es.SelrorixStudio.MainWindow window) {
        controller.playModeBtn.setOnAction((ev) -> {
            window.modeState.playMode++;
        });
    }

    private void bindSequencer(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        // The listener is attached to playingTrack, so it reacts to each change of the active
        // track.
        window.playingTrack.addListener(new VisibilityListener(this, true));
        bindings.bindSequencerPanes(
                controller.sequencerVBox,
                controller.channelsListScrollPane,
                controller.stepSequencerScrollPane
        );
        bindings.bindDropPane(controller.sequencerDropPane);
        bindings.bindExternal(controller.stepSequencerExternal);
        bindings.bindAddButton(controller.addChannelStepSQ, controller.sequencerDropPane, false);
        // shortcutsHost is the same object passed as the hover binder to bindTips, so this
        // registers the drop pane with it in the same way.
        window.shortcutsHost.applyValues(controller.sequencerDropPane, TextLib.lookup(""), "");
    }

    /**
     * Both buttons read pageModel at press time, so they act on whichever page model is current
     * then. Add creates an item with a null host and selects it; Clone copies the currently
     * selected group.
     */
    private void bindVariations(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        controller.variationAdd.setOnAction((ev) -> {
            ((PageTreeModel) window.pageModel.get()).addItem((NodeHost) null).updateSelection();
        });
        controller.variationClone.setOnAction((ev) -> {
            ((PageTreeModel) window.pageModel.get()).createItem(
                    (ItemGroup) ((PageTreeModel) window.pageModel.get()).selected.get());
        });
        window.shortcutsHost.applyValues(controller.variationClone, FxmlLib.lookup(""), TextLib.lookup(""));
        window.shortcutsHost.applyValues(controller.variationAdd, FxmlLib.lookup(""), TextLib.lookup(""));
        window.shortcutsHost.applyValues(controller.variationsVbox, FxmlLib.lookup(""), TextLib.lookup(""));
        // The list is shared by every rebuild and refilled each time, so sorting reorders this
        // copy and never model.items.
        LinkedList<ItemGroup> list = new LinkedList<>();
        // The box is cleared first, so an empty model leaves it empty. Otherwise the items are
        // copied and sorted ascending by their integer style value. For example, styles 3, 1, 2
        // give panes in the order 1, 2, 3. List.sort is stable, so equal styles keep the model's
        // order.
        InvalidationListener updateVariations = (t) -> {
            PageTreeModel model = (PageTreeModel) window.pageModel.get();
            controller.variationsVbox.getChildren().clear();
            if (!model.items.isEmpty()) {
                list.clear();
                list.addAll(model.items);
                list.sort(Comparator.comparingInt((prg) -> {
                    return (Integer) prg.getStyle().get();
                }));

                for (ItemGroup variation : list) {
                    controller.variationsVbox.getChildren().add(variation.getPane());
                }

            }
        };
        // The rebuild runs on each change of pageModel, through ValueListenerBinder.
        window.pageModel.addListener(new ValueListenerBinder(this, true, updateVariations));
    }

    private void registerListeners(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        // The CPU meter is refreshed only while dirtyState holds true.
        notifier.subscribe((inv) -> {
            if ((Boolean) window.dirtyState.get()) {
                controller.cpuLoader.update();
            }
        });
        notifier.subscribe((inv) -> {
            // This handler and the next two cast the notifier payload to Integer, so anything that
            // fires with a non-Integer value would make them throw ClassCastException.
            bindings.updateTime(((Integer) inv).intValue(), controller.trackTimeInfo, null);
        });
        notifier.subscribe((inv) -> {
            bindings.updateAutomate(((Integer) inv).intValue(), controller.automateAddMenuBtn);
        });
        notifier.subscribe(v -> {
            // The header layers are rebuilt only when the payload is a multiple of 13. For
            // example, 0, 13 and 26 rebuild, while 1 to 12 do not.
            if (((Integer) v).intValue() % 13 == 0) {
                controller.upperArrangeHeader.updateLayers();
            }
        });
        // the session's tick: the playhead, the position, the meters and the arranger are redrawn on it while its
        // window is open
        Timeline ticker = TaskScheduler3.getInstance().startTimeline(new RunnableTask() {
            @Override
            public void execute() {
                // This window's notifier subscribers run before window.ticks' listeners on each
                // tick.
                fire();
                window.ticks.fire();
            }
        }, 40, true);
        // Hiding the stage is the only thing here that removes the timeline. Showing the stage
        // again does not start a new one.
        window.stage.addEventHandler(WindowEvent.WINDOW_HIDDEN, event -> TaskScheduler3.getInstance().removeTimeline(ticker));
    }

    /**
     * Follows the same pattern as bindMouseModes, but with four buttons, menuBar.parameter and
     * ToggleBinding. Button i is paired with layers.get(i), so the layers must be listed in pen,
     * mouse, roll, mute order.
     */
    private void bindEditModes(ru.es.SelrorixStudio.MainWindow window) {
        ToggleButton[] buttons = new ToggleButton[] {
                controller.mouseModePen,
                controller.mouseModeMouse,
                controller.mouseModeRoll,
                controller.mouseModeMute
        };
        AbstractChoiceParameter choice = window.menuBar.parameter;
        for (int i = 0; i < buttons.length; i++) {
            var button = buttons[i];
            StudioToolBase tool = (StudioToolBase) window.menuBar.layers.get(i);
            button.selectedProperty().bindBidirectional(new CombinedProperty(
                    new ToggleBinding(this, choice, tool),
                    new ReadOnlyProperty[]{choice}
            ));
        }
    }

    private void bindRecordButton(ru.es.SelrorixStudio.MainWindow window) {
        // recBtn's selection is also bound to transport.recording in bindTransport, so a click
        // both flips that property and runs ClickHandler.
        controller.recBtn.addEventHandler(MouseEvent.MOUSE_CLICKED, new ClickHandler(this, window));
    }

    /**
     * Each optional panel is either bound to its toggle or has its toggle hidden with visible and
     * managed both false, so the toggle takes no layout space. Mixer, accords, generator and
     * pattern tools are gated by StudioApp flags, while impro and automation are gated by whether
     * their state object exists.
     */
    private void bindPanelVisibility(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        if (StudioApp.mixerEnabled) {
            bindings.bindWindow(window.windowHost.stage, controller.showMixer.selectedProperty());
        } else {
            controller.showMixer.setVisible(false);
            controller.showMixer.setManaged(false);
        }
        // The checkbox writes the setting, and the bar's visible and managed states follow the
        // setting one way. A hidden bar therefore also collapses out of the layout. The browser
        // below works the same way.
        controller.showChannelBar.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showChannelBar);
        controller.channelBar.visibleProperty().bind(ru.es.SelrorixStudio.Settings.get().showChannelBar);
        controller.channelBar.managedProperty().bind(ru.es.SelrorixStudio.Settings.get().showChannelBar);
        controller.showBrowser.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showBrowser);
        controller.browserPane.managedProperty().bind(ru.es.SelrorixStudio.Settings.get().showBrowser);
        controller.browserPane.visibleProperty().bind(ru.es.SelrorixStudio.Settings.get().showBrowser);
        if (StudioApp.accordsEnabled) {
            bindings.bindVisibility(controller.showAccords.selectedProperty(), window.accordsState.stage);
        } else {
            controller.showAccords.setVisible(false);
            controller.showAccords.setManaged(false);
        }

        if (window.improState != null) {
            bindings.bindVisibility(controller.showImpro.selectedProperty(), window.improState);
        } else {
            controller.showImpro.setVisible(false);
            controller.showImpro.setManaged(false);
        }
        if (StudioApp.musicGeneratorEnabled) {
            bindings.bindVisibility(controller.showMusicGenerator.selectedProperty(), window.generatorState.getToolWindow());
        } else {
            controller.showMusicGenerator.setVisible(false);
            controller.showMusicGenerator.setManaged(false);
        }
        if (window.automateState != null) {
            bindings.bindVisibility(controller.showAutomateGenerator.selectedProperty(),
                    window.automateState.stage);
        } else {
            controller.showAutomateGenerator.setVisible(false);
            controller.showAutomateGenerator.setManaged(false);
        }
        // The randomizer pane and its layout space follow its toggle button directly, with no
        // setting in between.
        controller.randomizerPane.visibleProperty().bind(controller.randomizerShowBtn.selectedProperty());
        controller.randomizerPane.managedProperty().bind(controller.randomizerShowBtn.selectedProperty());
        new RandomizerController(window, controller);
        // This flag only hides the button. The binding below runs either way, so the pattern-tools
        // stage and its scene are built regardless of the flag.
        if (!StudioApp.patternToolsEnabled) {
            controller.patternToolsBtn.setVisible(false);
            controller.patternToolsBtn.setManaged(false);
        }
        bindings.bindVisibility(controller.patternToolsBtn.selectedProperty(), window.patternTools.
                createStage(TextLib.lookup(""), new Scene(window.generatorState.buildContent()),
                        StageStyle.UTILITY, window.patternTools.owner, true));
    }

    private void bindMixer(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        // The two channel-volume meters use the processor's power parameters, and the two
        // audio-input meters use the input parameters.
        controller.channelVolRegulator.installEvents(controller.channelVolBox, AudioProcessor.format);
        controller.channelVolIndicatorR.parameters = AudioProcessor.powerParams;
        controller.channelVolIndicatorL.parameters = AudioProcessor.powerParams;
        controller.audioInIndicatorL.parameters = PowerParameters.inputParameters;
        controller.audioInIndicatorR.parameters = PowerParameters.inputParameters;

        controller.channelAudioInput.setItems(window.audioDevices().selectedItems);
        controller.channelAudioInput.setConverter(ChannelItem.converter);
        controller.midiIn.setItems(window.midiInputs.outputDevices);
        controller.midiIn.setConverter(new MidiDeviceConverter(this));
        // The input meters are shown only when an audio input is chosen. A null choice hides them
        // and removes them from layout.
        BooleanBinding notNull = Bindings.isNotNull(
                controller.channelAudioInput.valueProperty());
        controller.audioInIndicators.visibleProperty().bind(notNull);
        controller.audioInIndicators.managedProperty().bind(notNull);

        // The label is unbound first so it never stays tied to a previous track's selector. If the
        // new track has no selection, the label keeps its last text, because unbinding leaves the
        // current value in place.
        InvalidationListener l = (i) -> {
            controller.channelAudioOutput.textProperty().unbind();
            if (((SequencerTrack) window.playingTrack.get()).grid.presenter.selectedProperty.get() != null) {
                controller.channelAudioOutput.textProperty().bind(
                        ((ChannelSelector) ((SequencerTrack) window.playingTrack.get()).grid.presenter.selectedProperty.get()).displayText);
            }
        };
        // The menu is rebuilt on each click from the current audioDevices segments, skipping null
        // entries. Picking one sets it as the selected output on the playing track's grid
        // presenter.
        controller.channelAudioOutput.setOnMouseClicked((ev) -> {
            ContextMenu items = new ContextMenu();
            for (var candidate : window.audioDevices().segments) {
                ChannelSelector selector = (ChannelSelector) candidate;
                if (selector != null) {
                    items.getItems().add(new ActionMenuItem((String) selector.displayText.get(), (ev2) -> {
                        ((SequencerTrack) window.playingTrack.get()).grid.
                                presenter.selectedProperty.set(selector);
                    }));
                }
            }
            ViewUtils.showMenuBelow(controller.channelAudioOutput, items);
        });
        // Both flags start false and are handed, together with l, to the ChannelBindingListener
        // attached to playingTrack. They are then combined with settings below.
        var ablemidi = new SharedProperty(Boolean.valueOf(false));
        var inMidi = new SharedProperty(Boolean.FALSE);
        window.playingTrack.addListener(new ChannelBindingListener(this,
                true, inMidi, ablemidi, l));
        // All four meters are redrawn on each notifier fire.
        notifier.subscribe((e) -> {
            controller.channelVolIndicatorL.update();
            controller.channelVolIndicatorR.update();
            controller.audioInIndicatorL.update();
            controller.audioInIndicatorR.update();
        });
        // Both values must hold for the MIDI-in block to show. For example, showMidiIn true with
        // ablemidi false keeps it hidden.
        FlagProperty2 midiInVisible = FlagProperty2.allOf(
                ru.es.SelrorixStudio.Settings.get().showMidiIn, ablemidi);
        controller.midiInExternal.visibleProperty().bindBidirectional(midiInVisible);
        controller.midiInExternal.managedProperty().bindBidirectional(midiInVisible);
        // Either value is enough. showAudioInAlways true shows the full audio-in block even while
        // inMidi is false.
        FlagProperty2 fullAudioInVisible = FlagProperty2.anyOf(
                ru.es.SelrorixStudio.Settings.get().showAudioInAlways, inMidi);
        controller.audioInFull.visibleProperty().bind(fullAudioInVisible);
        controller.audioInFull.managedProperty().bind(fullAudioInVisible);

        // Each of these three settings is bound to two controls, a toolbar toggle and a menu item,
        // so changing either one updates the other through the shared setting.
        controller.showMidiFX.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showMidiFX);
        controller.menuShowMidiFX.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showMidiFX);
        controller.showMidiIn.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showMidiIn);
        controller.menuShowMidiIN.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showMidiIn);
        controller.showAudioInAlways.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showAudioInAlways);
        controller.showAudioInAlwaysM.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showAudioInAlways);

        // finish runs at the end of the mixer wiring. Later steps in initialize still call other
        // methods on the same bindings object.
        bindings.finish();
    }

    /**
     * Loading failures surface as IOException. The menu-bar skin listener is installed here,
     * before initialize runs.
     */
    public MainWindow() throws IOException {
        FxmlView view = new FxmlView(FxmlLib.lookup(""));
        root = view.root;
        controller = (IndexController) view.loader.getController();
        installMenuSkinListener();
    }

    private void installMenuSkinListener() {
        // The KeyFilterRemover runs whenever the menu bar's skin property changes, including when
        // the skin is first set.
        controller.menuBar.skinProperty().addListener(new KeyFilterRemover(this));
    }

    public void fire() {
        // This is called on every tick by the timeline from registerListeners, and can also be
        // called directly to force one extra round of redraws.
        notifier.fire();
    }

    public void setMode(ViewMode viewMode) {
        mode.set(viewMode);
    }

    /**
     * LOADING shows the fill pane and DONE hides it. Any other value, including null, leaves the
     * pane as it is; null cannot throw here because the comparisons use ==.
     */
    public void bindLoading(LoadingState l) {
        if (l == LoadingState.LOADING) {
            controller.loadingFillPane.setVisible(true);
        } else if (l == LoadingState.DONE) {
            controller.loadingFillPane.setVisible(false);
        }
    }

    private void bindTransport(TransportModel transport, SettingsModel settings, ScheduledLoader timer) {
        // All three fields point to the same transport object.
        player = recorder = this.timer = transport;
        ToggleButton toggleButton = controller.playStopBtn;
        // The toggle's selection is driven from transport.playing rather than bound. The click
        // handler below calls togglePlay, and the button then shows whatever playing state
        // results.
        transport.playing.addListener(((ChangeListener<Boolean>) ((o, ov, nv) -> {
            toggleButton.setSelected(nv);
        })));
        toggleButton.setOnMouseClicked((ev) -> {
            transport.togglePlay();
        });
        controller.recBtn.selectedProperty().bindBidirectional(transport.recording);
        // Maps the settings playMode parameter between 0 and 1 onto the toggle's selected state.
        controller.playModeBtn.selectedProperty().bindBidirectional(
                FlagProperty2.fromParameter(settings.playMode, 0, 1));
        // Without a metronome timer, the metronome button is left unbound.
        if (timer != null) {
            controller.metronomeBtn.selectedProperty().bindBidirectional(timer.valueProperty);
        }
        controller.bpmSpinner.value.bindBidirectional(transport.tempo.bpm);
        // Tempo is limited to 20 to 400 with a 0.05 step. Swing below is limited to -80 to 80 with
        // a step of 1.
        controller.bpmSpinner.setInfo(new ParameterModel(TextLib.lookup(""),
                20.0, 400.0, 0.05, Converters.beatConverter));
        controller.bpmSpinner.editor.width = 60;
        controller.swingSpinner.value.bindBidirectional(transport.tempo.swing);
        controller.swingSpinner.setInfo(new ParameterModel(FxmlLib.lookup(""),
                -80.0, 80.0, 1.0, SwingConverters.valueConverter));
    }

    private void bindArranger(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        // Both range values take the upper header's width as their value property, so they follow
        // the header's width.
        window.getLayoutHost().rangeValue.valueProperty = controller.upperArrangeHeader.widthProperty();
        window.bottomPanel.rangeValue.valueProperty = controller.upperArrangeHeader.widthProperty();
        // The arranger scroll bar's model is attached to the window's scroll range before
        // bindScroll connects it to the arranger root.
        controller.arrangerHScrollBar.model.attach(
                ((RangeValue) window.getScrollRange().rangeValue).binding);
        bindings.bindScroll(controller.arrangerRoot,
                controller.arrangerHScrollBar);
        // main arranger painting; a cursor move only repaints the cursor layer.
        ViewUtils.listen((InvalidationListener) (observable) -> {
            // The changed observable is compared by identity. A cursor move resets only each
            // pane's content layer. A change to the track list also resets the overlay and clip
            // layers. Tracks whose mode is not listed, or that have no pane, are skipped.
            boolean cursorOnly = window.bottomPanel.cursorPosition == observable;
            for (Object item : window.currentPanel.tracks) {
                SequencerTrack track = (SequencerTrack) item;
                if (!track.mode.get().listed) {
                    continue;
                }
                TrackPane pane = track.getTrackPane();
                if (pane == null) {
                    continue;
                }
                if (!cursorOnly) {
                    pane.overlayLayer.reset();
                    pane.clipLayer.reset();
                }
                pane.content.reset();
            }
        }, new Observable[]{window.bottomPanel.cursorPosition, window.currentPanel.tracks});

        bindings.bindHeader(controller.upperArrangeHeader);
        bindings.bindTimeSelection(controller.arrangerTimeSelectionHeader);
        // The index in the log message names the null pane: 0 for the master pane, 1 for the clip
        // pane.
        int index = 0;
        for (var painting : new LayeredPane[]{controller.masterClipArrangerPP,
                controller.clipArrangerPaintingPane}) {
            if (painting == null) {
                AppLog.logError(TextLib.lookup("") + index);
            }
            index++;
            // The cursor layer reads the playback position on demand. Its second supplier is true
            // only while the toolbar is in TRACKS mode and playback is playing. The layer is reset
            // on every notifier fire.
            ChartUpdateTask layer = painting.createLayer(new CursorRenderer(window.bottomPanel.rangeValue, () -> {
                return (Integer) window.getPlayback().positionProperty.get();
            }, () -> {
                return window.toolbar.mode == ChangeEvent.TRACKS &&
                        window.getPlayback().isPlaying();
            }));
            notifier.subscribe(z -> layer.reset());
        }
    }

    private void installDragScrollers(ru.es.SelrorixStudio.MainWindow window) {
        // The vertical model is built from the channel list's scroll pane. The other three
        // scrollers share the arranger's horizontal model and are marked locked; this one is not.
        RangeModel model = RangeModel.create(controller.channelsListScrollPane, false);
        new DragScroller(controller.arrangerHScrollBar.model, true, notifier, controller.masterChannelBox, controller.arrangerHScrollBar).locked = true;
        new DragScroller(controller.arrangerHScrollBar.model, true, notifier, controller.channelsList, controller.arrangerHScrollBar).locked = true;
        new DragScroller(model, false, notifier, controller.arrangerRootInternal, null);
        new DragScroller(controller.arrangerHScrollBar.model, true, notifier, controller.arrangerTimeSelectionHeader, null).locked = true;
    }

    private void bindStepSequencer(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        SequencerGrid grid = new SequencerGrid(window);
        // Starts true and is handed to ActiveItemListener, which is attached to playingTrack.
        SimpleBooleanProperty verticalScrollVisible = new SimpleBooleanProperty(true);
        controller.stepSequencerBtn.setSelected(true);
        // The external live-sequencer area shows only when both the flag and the step-sequencer
        // button are on. The button is preselected one line earlier, so at start only the flag
        // decides.
        BooleanBinding vis = Bindings.and(verticalScrollVisible, controller.stepSequencerBtn.selectedProperty());
        controller.liveSequencerExternal.visibleProperty().bind(vis);
        controller.liveSequencerExternal.managedProperty().bind(vis);
        window.playingTrack.addListener(new ActiveItemListener(this, true, grid, verticalScrollVisible));
        controller.liveStepSequencerPane.setTop(grid);
        // The playhead is drawn only while the grid area is visible, so hidden grids cost no
        // drawing per tick.
        notifier.subscribe((prg) -> {
            if (vis.get()) {
                grid.drawPlayhead();
            }
        });
    }


    private void bindMenus(ru.es.SelrorixStudio.MainWindow window, Stage stage, EditorBindings bindings) {
        // Each handler here runs at press time and reads the window's current objects then.
        controller.automateAddMenuBtn.setOnAction((o) -> {
            bindings.bindFlag(AutomationMode.APPLY,
                    true);
        });
        controller.recMenuMetroBefore.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().metronomeBeforeRec);
        controller.recMenuAutoGrid.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().autoGrid);

        controller.recMenuCutOnRec.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().cutOnRec);
        controller.recMenuDontTouchNotes.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().dontTouchNotes);
        controller.recMenuRecAuto.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().recAutomation);
        controller.recMenuClipAppend.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().clipAppend);
        // The spinner edits the noteLength of the current playing track's grid. playingTrack is
        // passed as the dependency, so the value is read again from the new track's grid when the
        // track changes.
        controller.recMenuFixedNoteLen.valueProperty().bindBidirectional(new ManagedProperty(() -> {
            return ((SequencerTrack) window.playingTrack.get()).
                    getGrid().noteLength;
        }, new Property[]{window.playingTrack}));
        ValueSpinners.configure(controller.recMenuFixedNoteLen, true, 24);
        controller.playMenuGoToStartAfterEnd.selectedProperty().bindBidirectional(
                window.getPlayback().goToStartAfterEnd);
        bindings.bindVolume(controller.metroVolumeSlider);
        // Only the swing types 0 and 1 are offered, and they are displayed through typeConverter.
        ViewUtils.bindChoiceBox(controller.swingTypeChooser,
                window.getPlayback().tempo.swingType,
                FXCollections.observableArrayList(0, 1), SwingConverters.typeConverter);
        controller.fileMenuOpenProject.setOnAction((ev) -> {
            // refresh runs before show so the window opens with current content, and toFront
            // raises it if it was already open.
            StudioApp.projectWindow.refresh();
            StudioApp.projectWindow.stage.show();
            StudioApp.projectWindow.stage.toFront();
        });

        controller.fileMenuSaveProject.setOnAction((ev) -> {
            window.documentModel.save(false);
        });
        controller.fileMenuSaveProjectAs.setOnAction((ev) -> {
            bindings.saveAs(root.getScene().getWindow());
        });
        controller.fileMenuExport.setOnAction((ev) -> {
            window.exportWindow.stage.show();
        });
        controller.projectAboutMenuItem.setOnAction((ev) -> {
            aboutStage.show();
        });
        controller.fullScreenBtn.setOnAction((ev) -> {
            // Toggles maximized rather than full-screen mode.
            stage.setMaximized(!stage.isMaximized());
        });
        controller.showPreferences.setOnAction((ev) -> {
            AppLog.logInfo(FxmlLib.lookup(""));
            // Each opening of the preferences adds one to modeState.prefsCount.
            window.modeState.prefsCount++;
            window.preferences.getStage().show();
        });
        controller.editMenuUndo.setOnAction((ev) -> {
            window.history.undo();
        });
        controller.editMenuRedo.setOnAction((ev) -> {
            window.history.redo();
        });
        bindings.bindGridMenu(controller.gridMenu);
        controller.editPatternLegato.setOnAction((ev) -> {
            window.actions.legato();
        });
        controller.editPatternGrid.setOnAction((ev) -> {
            window.actions.perform(ActionKind.GRID);
        });
        controller.editPatternGridStarts.setOnAction((ev) -> {
            window.actions.perform(ActionKind.GRID_STARTS);
        });
        controller.editPatternGridEnds.setOnAction((ev) -> {
            window.actions.perform(ActionKind.GRID_ENDS);
        });
        bindings.bindPatternMenus(controller.patternSaveMidi, controller.patternLoadMidi,
                controller.patternSaveFactoryPreset, controller.patternSavePreset);
        controller.editCopy.setOnAction((ev) -> {
            window.actions.copy();
        });
        controller.editPaste.setOnAction((ev) -> {
            window.actions.paste();
        });
        controller.editDuplicate.setOnAction((ev) -> {
            window.actions.duplicate();
        });
        controller.editCut.setOnAction((ev) -> {
            window.actions.cut();
        });
        controller.editDelete.setOnAction((ev) -> {
            window.actions.delete();
        });
        controller.editSelectAll.setOnAction((ev) -> {
            window.actions.selectAll();
        });
        controller.editRename.setOnAction((ev) -> {
            window.actions.rename();
        });
        controller.functionMenuShowVeloPanel.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().showVeloPanel);
        controller.rollModeHalfLen.selectedProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().rollHalfLength);
        controller.rollModeType.valueProperty().bindBidirectional(
                ru.es.SelrorixStudio.Settings.get().rollModeType);
        // The converter and items are set after the bidirectional binding, so the choice box shows
        // the setting's value through SimpleChoiceModel's index converter.
        controller.rollModeType.setConverter(SimpleChoiceModel.INDEX_CONVERTER);
        controller.rollModeType.setItems(SimpleChoiceModel.choices);
        controller.authorizeSelrorix.setOnAction((ev)->{
            window.loginDialog.show(false);
        });
    }

    private void installKeyHandling(ru.es.SelrorixStudio.MainWindow window, Stage stage) {
        // The shortcut handler is stored on the window for other code to reach.
        window.shortcuts = new KeyboardShortcuts(window, controller, stage);
        // KeyEvent.ANY passes pressed, released and typed events alike to the forwarder.
        stage.addEventHandler(KeyEvent.ANY, new KeyPressForwarder(this, window));
        // The piano roll and the arranger each get their own key handler on their root node,
        // sharing window.actions.
        window.pianoRoll.keyHandler.setup(controller.pianoRollRoot, window.actions);
        window.arranger.keyHandler.setup(controller.arrangerRoot, window.actions);
    }

    /**
     * initWindows runs first, so aboutStage exists before any menu can show it. registerListeners
     * runs last, so the timeline starts only after every notifier subscriber from the earlier
     * steps is in place.
     */
    public void initialize(ru.es.SelrorixStudio.MainWindow window, Stage stage) {
        EditorBindings bindings = new EditorBindings(window);

        initWindows(bindings, stage, window);
        installKeyHandling(window, stage);
        // The toolbar is passed as the settings model, and the metronome timer may be null;
        // bindTransport checks for that.
        bindTransport(window.getPlayback(), window.toolbar, window.metronomeTimer);
        bindMenus(window, stage, bindings);
        bindPanelVisibility(window, bindings);
        bindArranger(window, bindings);
        bindMasterChannels(window, bindings);
        bindPianoRoll(window, bindings);
        bindEditModes(window);
        bindMixer(window, bindings);
        bindSequencer(window, bindings);
        bindVariations(window, bindings);
        bindStepSequencer(window, bindings);
        installDragScrollers(window);
        bindRecordButton(window);
        // The same object serves as both the hover binder and the tip binder.
        bindTips(window.shortcutsHost, window.shortcutsHost);
        bindPlayModeButton(window);
        window.helpMenu.install(controller.browser);
        registerListeners(window, bindings);
    }

    public void bindPianoRoll(ru.es.SelrorixStudio.MainWindow window, EditorBindings bindings) {
        // The initial vertical view covers 14% of the total, starting at 45%. For example, a total
        // of 1000 gives an extent of 140 at position 450.
        controller.pianoRollVScrollBar.model.setExtent(
                controller.pianoRollVScrollBar.model.getTotal()  * 0.14);
        controller.pianoRollVScrollBar.model.position.setValue(
                controller.pianoRollVScrollBar.model.getTotal()  * 0.45);
        controller.pianoRollHScrollBar.model.increment.setValue(192);
        // The vertical model drives the notes list and the center's size. The horizontal model
        // drives the center, the header, the time stretch, the piano roll's range and the velocity
        // panel.
        controller.pianoRollNotesList.range.binding.bindTo(
                controller.pianoRollVScrollBar.model);
        controller.pianoRollCenter.sizeBinding.binding.bindTo(
                controller.pianoRollVScrollBar.model);
        controller.pianoRollCenter.primaryBinding.binding.bindTo(
                controller.pianoRollHScrollBar.model);
        ((RangeValue) controller.pianoRollHeader1.model).binding.bindTo(
                controller.pianoRollHScrollBar.model);
        ((RangeValue) controller.pianoRollTimeStretch.state).binding.bindTo(
                controller.pianoRollHScrollBar.model);
        ((RangeValue) window.pianoRoll.horizontalRange).binding.bindTo(
                controller.pianoRollHScrollBar.model);
        ((RangeValue) controller.pianoRollVeloPanel.layoutState).binding.bindTo(
                controller.pianoRollHScrollBar.model);

        // When the source track changes, the center and the time stretch bind bidirectionally to
        // the new track's own scroll state. The bottom panel is shown and laid out only if the
        // track's mode has a clip editor.
        window.pianoRollSource.track.onChange((model) -> {
            SequencerTrack track = (SequencerTrack) model;
            SharedProperty horizontalRange = track.
                    getEditorState().scroll.horizontal;
            SharedProperty verticalRange = track.
                    getEditorState().scroll.vertical;

            controller.pianoRollCenter.primaryBinding.range.value.bindBidirectional(
                    horizontalRange);
            controller.pianoRollCenter.sizeBinding.range.value.bindBidirectional(
                    verticalRange);

            controller.pianoRollTimeStretch.state.range.value.bindBidirectional(horizontalRange);
            controller.pianoRollTimeStretch.verticalOffset.bindBidirectional(verticalRange);
            controller.bottomWindowsPanel.visibleProperty().setValue(
                    Boolean.valueOf(track.mode.get().hasClipEditor));
            controller.bottomWindowsPanel.managedProperty().setValue(
                    Boolean.valueOf(track.mode.get().hasClipEditor));
        });

        bindings.bindPianoScroll(
                controller.pianoRollHeader1,
                controller.pianoRollCenter.scale);
        controller.pianoRollHeader1.snapping = window.pianoRoll.snapping;
        Bindings.bindContentBidirectional(controller.pianoRollTimeStretch.markers, window.pianoRollView.markers);
        controller.pianoRollTimeStretch.scale.bind(
                window.pianoRoll.scale);
        // Edits made in the time stretch are written back as segments of whichever track is
        // playing when the edit happens. The velocity panel's onEdit below does the same.
        controller.pianoRollTimeStretch.listener = (ns) -> {
            ((SequencerTrack) window.playingTrack.get()).setSegments((SegmentStore) ns);
        };
        controller.pianoRollTimeStretch.pianoRoll = window.pianoRoll;
        controller.pianoRollTimeStretch.snapping = window.pianoRoll.snapping;
        window.playingTrack.addListener(
                new DocumentBinder(this,
                        true,
                        window)
        );
        controller.pianoRollCenter.scale.bind(
                window.pianoRoll.scale);
        controller.pianoRollCenter.grid.bind(new ObservableBinding(() -> {
            // Grid spacing is 192 divided by the snap division, using integer division. For
            // example, 4 gives 48, 16 gives 12 and 5 gives 38. It is recomputed whenever
            // snapDivision changes.
            return 192 / (Integer) ru.es.SelrorixStudio.Settings.get().snapDivision.get();
        }, new Observable[]{ru.es.SelrorixStudio.Settings.get().snapDivision}));
        controller.pianoRollCenter.bindResize(notifier);
        ResizeController.installDragHandler(controller.pianoRollCenter.layerGroup, controller.pianoRollTimeStretch,
                true, false, null, null);
        Bindings.bindContentBidirectional(controller.pianoRollCenter.markers, window.pianoRollView.markers);

        // The piano roll's horizontal range takes the center's width as its value property,
        // matching what bindArranger does for the arranger.
        window.pianoRoll.horizontalRange.valueProperty = controller.pianoRollCenter.widthProperty();
        // One handler receives every mouse event type on the center, with access to both axes'
        // ranges and the keyboard.
        controller.pianoRollCenter.addEventHandler(MouseEvent.ANY, window.pianoRoll.createMouseHandler(controller.pianoRollCenter,
                window.pianoRoll.horizontalRange, controller.pianoRollNotesList.range,
                controller.pianoRollNotesList.keyboard
        ));
        controller.pianoRollCenter.bindSelection(notifier, window.pianoRoll.selection);
        // The same vertical scroll bar gets mouse-scroll input from both the center and the notes
        // list. The last flag differs between the two calls.
        controller.pianoRollVScrollBar.installMouseScroll(controller.pianoRollCenter, true,
                controller.pianoRollHScrollBar, true, true);
        bindings.bindRepaint(notifier, controller.pianoRollCenter);
        DragAndDrop.install(controller.
                pianoRollCenter, window.library.items, window.patternTools,
                window.playingTrack, controller.pianoRollCenter.scale);
        controller.pianoRollCenter.snapping = window.pianoRoll.snapping;
        // The notes list is refilled from each new note collection, and its grid and editor state
        // are replaced whenever the source track changes.
        window.pianoRollSource.notes.onChange((notes) -> {
            controller.pianoRollNotesList.setNotes((Collection) notes);
        });
        window.pianoRollSource.track.onChange((model) -> {
            controller.pianoRollNotesList.grid.setValue(((SequencerTrack) model).getGrid());
        });
        window.pianoRollSource.track.onChange((model) -> {
            controller.pianoRollNotesList.editorState.setValue(((SequencerTrack) model).getEditorState());
        });
        controller.pianoRollNotesList.labels.bind(
                window.pianoRollView.labels);
        controller.pianoRollNotesList.bind(notifier, controller.pianoRollCenter.trackProperty);
        controller.pianoRollVScrollBar.installMouseScroll(controller.pianoRollNotesList, true,
                controller.pianoRollHScrollBar, true, false);
        controller.pianoRollVeloPanel.layoutState.range.scale.bind(
                window.pianoRoll.scale);
        Bindings.bindContentBidirectional(controller.pianoRollVeloPanel.markers, window.pianoRollView.markers);
        controller.pianoRollVeloPanel.onEdit = (ns) -> {
            ((SequencerTrack) window.playingTrack.get()).setSegments((SegmentStore) ns);
        };

        window.pianoRollSource.track.onChange((model) -> {
            // The method reference is captured on the track that was current at change time, so
            // the label supplier keeps reading that track's grid until the next change.
            controller.pianoRollVeloPanel.labelSupplier = ((SequencerTrack) model)::getGrid;
        });
        controller.pianoRollVeloPanel.visibleProperty().bind(ru.es.SelrorixStudio.Settings.get().showVeloPanel);
        controller.pianoRollVeloPanel.
                managedProperty().bind(ru.es.SelrorixStudio.Settings.get().showVeloPanel);
        controller.pianoRollVeloPanel.snapping = window.pianoRoll.snapping;
        controller.pianoRollHeader1.scale.bind(
                window.pianoRoll.scale);
        window.pianoRollSource.track.onChange((model) -> {
            controller.pianoRollHeader1.editorState.setValue(((SequencerTrack) model).getEditorState());
        });
        window.pianoRollSource.track.onChange((model) -> {
            if (model != null) {
                // The header is editable only when the track's mode is not NORMAL. A null track
                // leaves the editable flag unchanged.
                controller.pianoRollHeader1.editable.set(((SequencerTrack) model).mode.getValue() != TrackState.NORMAL);
            }
        });
        // The whole piano roll, including its layout space, follows pianoRollView.visible.
        controller.pianoRollRoot.managedProperty().bind(
                window.pianoRollView.visible);
        controller.pianoRollRoot.visibleProperty().bind(
                window.pianoRollView.visible);
    }

    private void bindTips(HoverValueBinder hoverBinder, HoverValueBinder tipBinder) {
        // When tips are disabled, only the toggle is hidden. The tips area below still follows the
        // showTips setting.
        if (!StudioApp.tipsEnabled) {
            controller.showTips.setVisible(false);
            controller.showTips.setManaged(false);
        }
        controller.tipsText.setText("");
        controller.tipsHeader.setText("");
        controller.tipsExternal.visibleProperty().bind(ru.es.SelrorixStudio.Settings.get().showTips);
        controller.tipsExternal.managedProperty().bind(ru.es.SelrorixStudio.Settings.get().showTips);
        controller.showTips.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.get().showTips);
        // The tip binder's value and text properties are pointed at the tips body and header, and
        // both are cleared first. The applyValues calls that follow register each control with the
        // hover binder.
        tipBinder.valueProperty = controller.tipsText.textProperty();
        tipBinder.textProperty = controller.tipsHeader.textProperty();
        hoverBinder.applyValues(controller.tipsExternal,
                FxmlLib.lookup(""), "");
        hoverBinder.applyValues(controller.playStopBtn, TextLib.lookup(""),
                FxmlLib.lookup(""));
        hoverBinder.applyValues(controller.recBtn, TextLib.lookup(""),
                FxmlLib.lookup(""));
        hoverBinder.applyValues(controller.playModeBtn, TextLib.lookup(""),
                FxmlLib.lookup(""));
        hoverBinder.applyValues(controller.metronomeBtn, TextLib.lookup(""),
                FxmlLib.lookup(""));
        hoverBinder.applyValues(controller.cpuLoader, TextLib.lookup(""),
                FxmlLib.lookup(""));
        hoverBinder.applyValues(controller.trackTimeInfo, TextLib.lookup(""),
                "");
        hoverBinder.applyValues(controller.bpmSpinner, FxmlLib.lookup(""),
                TextLib.lookup(""));
        hoverBinder.applyValues(controller.swingSpinner, FxmlLib.lookup(""),
                TextLib.lookup(""));
        hoverBinder.applyValues(controller.browser, FxmlLib.lookup(""),
                TextLib.lookup(""));
        hoverBinder.applyValues(controller.upperArrangeHeader,
                FxmlLib.lookup(""), TextLib.lookup(""));
        hoverBinder.applyValues(controller.arrangerTimeSelectionHeader, FxmlLib.lookup(""),
                TextLib.lookup(""));
        hoverBinder.applyValues(controller.rollModeType, FxmlLib.lookup(""),
                TextLib.lookup(""));
        hoverBinder.applyValues(controller.rollModeHalfLen, FxmlLib.lookup(""),
                TextLib.lookup(""));

        hoverBinder.applyValues(controller.channelAudioInput,
                FxmlLib.lookup(""), TextLib.lookup(""));
        hoverBinder.applyValues(controller.channelAudioOutput, FxmlLib.lookup(""),
                TextLib.lookup(""));
        hoverBinder.applyValues(controller.pianoRollRoot,
                FxmlLib.lookup(""), "");
        hoverBinder.applyValues(controller.midiInExternal,
                TextLib.lookup(""), FxmlLib.lookup(""));
    }
}
