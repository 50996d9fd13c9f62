/*
 * Builds a utility-window editor for the current track's pattern. The window has a tabbed area of
 * buttons and settings, with a scale picker above the tabs. Most buttons go through runCommand,
 * which wraps a ClipCommand with SegmentStore.createCommand and passes it to
 * host.commands.execute. Other buttons wrap their own callbacks the same way: step, select-index,
 * edit, rewrite, settings and batch export. The store and selection are looked up from
 * host.currentTrack() when a button is clicked, not when it is built, so the panel follows the
 * track that is current at that moment. selectedEvents gives handlers either a copy of the
 * selection or the pattern's whole event set.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TabPane.TabClosingPolicy;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javolution.util.FastSet;

import com.core.StringTable;
import ru.dalravik.CurveMath;

/**
 * Per-track selection editor and actions panel.
 */
public final class PresetPanel extends BasePanel {
    /**
     * Created lazily by getToolWindow and null until its first call; after that the same stage is
     * reused.
     */
    public Stage toolWindow;
    /**
     * Source of stages, the command executor, the current track, the toolbar scale selection and
     * hover text binding.
     */
    public final ru.es.SelrorixStudio.MainWindow host;
    /**
     * Utility stage that shows this panel itself, created at the start of the constructor.
     */
    public Stage stage;

    /**
     * Creates the panel, its utility stage and its controls.
     * @param host owning main window
     */
    public PresetPanel(ru.es.SelrorixStudio.MainWindow host) {
        this.host = host;

        // The Scene wraps this panel, so the stage exists before any controls are added to
        // controlBox below.
        stage = host.stages.createStage(StringPool.lookup(""), new Scene(this), StageStyle.UTILITY, host.startupView, true);
        setStyle(StringTable.lookup(""));
        setTitle(StringPool.lookup(""));
        refresh();

        // Both sliders are handed to every StepHandler built in the loop below, so a handler can
        // read their values when clicked. Apart from the label, the two sliders differ only in
        // their SharedProperty start value, 50 versus 100.
        final ValueSlider velocitySlider = new ValueSlider(StringTable.lookup(""), Orientation2.HORIZONTAL, Alignment.CENTER, 40, false, true, 2.0, 1.0, 127.0, 1.0, new SharedProperty(50));
        controlBox.getChildren().add(velocitySlider);

        final ValueSlider rootSlider = new ValueSlider(StringPool.lookup(""), Orientation2.HORIZONTAL, Alignment.CENTER, 40, false, true, 2.0, 1.0, 127.0, 1.0, new SharedProperty(100));
        controlBox.getChildren().add(rootSlider);

        // Counts down, so the three step buttons are added in the order 3, 2, 1. Each value of i
        // matches exactly one label branch.
        for (int i = 3; i > 0; i--) {
            String label = "";
            if (i == 1) {
                label = StringTable.lookup("");
            }
            if (i == 2) {
                label = StringPool.lookup("");
            }
            if (i == 3) {
                label = StringTable.lookup("");
            }
            // Each handler gets its own step number n along with both sliders created above.
            final int n = i;
            controlBox.getChildren().addAll(new StyledButton(label, new StepHandler(this, host, n, velocitySlider, rootSlider)));
        }

        // In dev mode the title is replaced and three extra buttons are appended after the step
        // buttons.
        if (app.StudioApp.devMode) {
            setTitle(StringPool.lookup(""));
            refresh();

            final StyledButton init = new StyledButton(StringTable.lookup(""), new InitHandler(this));
            controlBox.getChildren().add(init);

            final StyledButton min = new StyledButton(StringPool.lookup(""), new ClickHandler3(this));
            controlBox.getChildren().add(min);

            final StyledButton max = new StyledButton(StringTable.lookup(""), new ClearHandler(this));
            controlBox.getChildren().add(max);
        }

        refresh();
        refresh();
    }

    /**
     * Lays out two tabs: a vertically scrolling column of command buttons, and a settings tab
     * whose run button reads its controls on click. The result is a BorderPane with the tabs in
     * the center and the scale picker row on top.
     */
    @Override
    public BorderPane buildContent() {
        final TabPane tabPane = new TabPane();
        tabPane.setStyle(StringPool.lookup(""));
        // Tabs are fixed, so neither the command column nor the settings tab can be closed away.
        tabPane.setTabClosingPolicy(TabClosingPolicy.UNAVAILABLE);

        VBox vb;
        ScrollPane pSc = new ScrollPane(vb = new VBox(5));
        vb.setStyle(StringTable.lookup(""));
        pSc.setStyle(StringPool.lookup(""));
        // The column scrolls only vertically; wide button rows are not given a horizontal
        // scrollbar.
        pSc.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        tabPane.getTabs().add(new Tab(StringTable.lookup(""), pSc));

        vb.getChildren().add(new Label(StringPool.lookup("")));

        final HBox tones = new HBox(5);

        final Pane toneSection = new ToneSection(host).getSlider("");
        // Min and max are set to the same value, so the tone slider keeps a fixed width of 50
        // whatever the HBox offers.
        toneSection.setMinWidth(50);
        toneSection.setMaxWidth(50);
        final LayoutRefresher transposeControl = new LayoutRefresher(this, StringTable.lookup(""), false, Orientation2.HORIZONTAL, Alignment.START, true, 2,
                new TransposeSetter(this));
        host.hoverBinder.bindStrings(transposeControl, StringPool.lookup(""), StringTable.lookup(""));
        tones.getChildren().addAll(toneSection, transposeControl);

        vb.getChildren().add(tones);

        vb.getChildren().add(new Label(StringPool.lookup("")));

        final HBox octaves = new HBox(5);
        host.hoverBinder.bindStrings(octaves, StringTable.lookup(""), StringPool.lookup(""));
        vb.getChildren().add(octaves);
        // Offsets -12, -1, 1 and 12 each become one button. Positive values get a prefix in their
        // label, and the raw number is appended to the command. For example, oct = 12 sends prefix
        // + "12", and oct = -1 sends prefix + "-1" with the minus sign coming from the int.
        for (final int oct : new int[]{-12, -1, 1, 12}) {
            String label = "" + oct;
            if (oct > 0) {
                label = StringTable.lookup("") + label;
            }

            octaves.getChildren().add(new StyledButton(label, event -> runCommand(StringPool.lookup("") + (oct))));
        }
        vb.getChildren().add(new Label(StringPool.lookup("")));

        final HBox thirds = new HBox(5);
        host.hoverBinder.bindStrings(thirds, StringTable.lookup(""), StringPool.lookup(""));
        vb.getChildren().add(thirds);

        thirds.getChildren().add(new StyledButton(
                StringTable.lookup(""), event -> runCommand(StringTable.lookup(""))));
        thirds.getChildren().add(new StyledButton(
                StringPool.lookup(""), event -> runCommand(StringPool.lookup(""))));
        vb.getChildren().add(new Label(StringTable.lookup("")));
        vb.getChildren().add(new StyledButton(
                StringPool.lookup(""), event -> runCommand(StringPool.lookup(""))));

        vb.getChildren().add(new Label(StringTable.lookup("")));

        final HBox quantize0 = new HBox(5);
        vb.getChildren().add(quantize0);

        final HBox quantize1 = new HBox(5);
        vb.getChildren().add(quantize1);

        final StringConverter<Integer> quantizeConverter = com.renmenia.NoteLengthComboBox.createConverter(false, true, "", "");
        Iterator<Integer> quantizeIt = com.renmenia.NoteLengthComboBox.buildValues(96, false, false).iterator();
        // Values come from buildValues(96, ...). Indexes 0 to 4 fill the first row and every later
        // value goes to the second row, so the sixth value (i = 5) starts quantize1. Each button
        // appends its value r to the command string.
        for (int i = 0; quantizeIt.hasNext(); i++) {
            final int r = quantizeIt.next();
            HBox hBox = quantize0;
            if (i > 4) {
                hBox = quantize1;
            }
            hBox.getChildren().add(new StyledButton(quantizeConverter.toString(r),
                    event -> runCommand(StringTable.lookup("") + r)));
        }

        vb.getChildren().add(new Label(StringPool.lookup("")));

        final HBox stepper0 = new HBox(5);
        vb.getChildren().add(stepper0);

        final HBox stepper1 = new HBox(5);
        vb.getChildren().add(stepper1);

        final HBox stepper2 = new HBox(5);
        vb.getChildren().add(stepper2);

        final StringConverter<Integer> stepperConverter = com.renmenia.NoteLengthComboBox.createConverter(false, true, "", "");
        Iterator<Integer> stepperIt = com.renmenia.NoteLengthComboBox.buildValues(384, false, false).iterator();
        // Values come from buildValues(384, ...) and are split into rows by index. Indexes 0 to 4
        // go to the first row (five buttons), 5 to 8 to the second (four), and 9 onward to the
        // third. These buttons skip runCommand and build a SelectIndexCallback on getStore() with
        // the current track as context.
        for (int i = 0; stepperIt.hasNext(); i++) {
            final int r = stepperIt.next();
            HBox hBox = null;
            if (i <= 4) {
                hBox = stepper0;
            } else if (i <= 8) {
                hBox = stepper1;
            } else {
                hBox = stepper2;
            }
            hBox.getChildren().add(new StyledButton(stepperConverter.toString(r),
                    event -> host.commands.execute(SegmentStore
                            .createCommand(getStore(), host.currentTrack(), new SelectIndexCallback(this, r)))));
        }

        vb.getChildren().add(new Label(StringTable.lookup("")));

        final HBox rows6 = new HBox(5);
        vb.getChildren().add(rows6);

        rows6.getChildren().add(new StyledButton(StringPool.lookup(""),
                event -> runCommand(StringTable.lookup(""))));
        rows6.getChildren().add(new Label(StringTable.lookup("")));
        rows6.getChildren().add(new StyledButton(StringPool.lookup(""),
                event -> runCommand(StringTable.lookup(""))));

        final HBox rows7 = new HBox(5);
        vb.getChildren().add(rows7);

        rows7.getChildren().add(new StyledButton(StringTable.lookup(""), event -> {
            SequencerTrack current = host.currentTrack();
            // Non-frozen tracks from tracksFor(false) have their playback stopped, and the command
            // runs once per such track. runCommand is not given t; each run goes through
            // pendingSelection, that is, the current track. The current track's playback is then
            // stopped after the loop whether or not it is frozen.
            for (SequencerTrack t : host.currentTrack().song.tracksFor(false)) {
                if (t.mode.get().frozen) {
                    continue;
                }
                t.getPlayback().stop();
                runCommand(StringTable.lookup(""));
            }
            current.getPlayback().stop();
        }));

        rows7.getChildren().add(new Label(StringPool.lookup("")));
        rows7.getChildren().add(new StyledButton(StringTable.lookup(""), event -> {
            SequencerTrack current = host.currentTrack();
            // Same loop as the previous button: frozen tracks are skipped, the rest are stopped
            // and the command runs once per track through the current track's selection.
            for (SequencerTrack t : host.currentTrack().song.tracksFor(false)) {
                if (t.mode.get().frozen) {
                    continue;
                }
                t.getPlayback().stop();
                runCommand(StringTable.lookup(""));
            }
            current.getPlayback().stop();
        }));

        vb.getChildren().add(new Label(StringPool.lookup("")));

        final HBox rows8 = new HBox(5);
        vb.getChildren().add(rows8);

        rows8.getChildren().add(new StyledButton(StringTable.lookup(""),
                event -> runCommand(StringTable.lookup(""))));

        final HBox rows9 = new HBox(5);
        vb.getChildren().add(rows9);

        // Edit and rewrite actions run on getStore() with the current track as context, as the
        // stepper buttons do, not on the selection controller's store.
        rows9.getChildren().add(new StyledButton(StringPool.lookup(""),
                event -> host.commands.execute(SegmentStore
                        .createCommand(getStore(), host.currentTrack(), new SegmentEditAction(this)))));
        rows9.getChildren().add(new StyledButton(StringTable.lookup(""),
                event -> host.commands.execute(SegmentStore
                        .createCommand(getStore(), host.currentTrack(), new SegmentRewriteAction(this)))));

        vb.getChildren().add(new StyledLabel(StringPool.lookup("")));
        vb.getChildren().add(new StyledButton(StringTable.lookup(""), event -> runCommand(StringPool.lookup(""))));
        StyledLabel statusBar = new StyledLabel(StringPool.lookup(""));
        vb.getChildren().add(statusBar);
        vb.getChildren().add(new StyledButton(StringTable.lookup(""), event -> runCommand(StringPool.lookup(""))));

        VBox vBox = new VBox(5);
        vBox.setStyle(StringPool.lookup(""));
        tabPane.getTabs().add(new Tab(StringTable.lookup(""), vBox));

        // The notes popup is created once per buildContent call and only shown by its button. Its
        // text area is 400 by 400 with wrapping on.
        final Stage notesPopup = host.stages.createStage(StringPool.lookup(""),
                StageStyle.UTILITY, host.startupView, true);
        TextArea notesArea = new TextArea();
        notesPopup.setScene(new Scene(notesArea));
        notesArea.setPrefSize(400, 400);
        notesArea.setText(StringTable.lookup(""));
        notesArea.setWrapText(true);

        vBox.getChildren().add(new StyledButton(StringPool.lookup(""), event -> notesPopup.show()));

        final ValueSlider velocity = ValueSlider.create(1, 100, 50);
        vBox.getChildren().add(ViewUtils.createHBox(3, new Node[]{}));

        final ValueSlider keyRoot = ValueSlider.create(1, 127, 60);
        final ValueSlider scaleRoot = ValueSlider.create(1, 127, 100);
        vBox.getChildren().add(ViewUtils.createHBox(3, new StyledLabel(StringPool.lookup("")), keyRoot, scaleRoot));

        final ValueSlider transpose = ValueSlider.create(-4, 4, 0);
        vBox.getChildren().add(ViewUtils.createHBox(3, new Node[]{}));
        final ChoiceBox<FillMode> walkerPick = new ChoiceBox<>();
        walkerPick.getItems().setAll(FillMode.values());
        walkerPick.setValue(FillMode.DEFAULT);
        vBox.getChildren().add(new StyledLabel(StringPool.lookup("")));
        vBox.getChildren().add(walkerPick);

        // Checked by default; SettingsClickHandler reads its state at click time rather than here.
        final CheckBox rebuid = new CheckBox(StringTable.lookup(""));
        rebuid.setSelected(true);
        vBox.getChildren().add(rebuid);

        vBox.getChildren().add(new StyledLabel(StringPool.lookup("")));
        final ChoiceBox<CurveMath> curveChoice = new ChoiceBox<>();
        curveChoice.setItems(FXCollections.observableArrayList(CurveMath.values()));
        curveChoice.getSelectionModel().select(CurveMath.LINEAR);
        vBox.getChildren().add(curveChoice);

        // The handler receives every settings control: the checkbox, fill mode, four sliders and
        // the curve choice. It reads their values when the button is pressed.
        final StyledButton run = new StyledButton(StringTable.lookup(""), new SettingsClickHandler(this, rebuid, walkerPick, velocity, keyRoot, scaleRoot, transpose, curveChoice));
        run.setPrefWidth(150);
        run.setPrefHeight(30);
        vBox.getChildren().add(run);

        final VBox mainPane = new VBox(3);
        final BorderPane result = new BorderPane();
        result.setCenter(tabPane);
        result.setTop(mainPane);

        // The first item clears host.toolbar.selection by setting it to null. The twelve submenus
        // that follow, for n = 0 to 11, are titled by NoteNames.noteName(n, false). Each submenu
        // lists ScaleRegistry's scales for that index, and picking one stores that scale in
        // host.toolbar.selection.
        final ContextMenu scalesMenu = new ContextMenu();
        scalesMenu.getItems().add(new ActionMenuItem(StringPool.lookup(""), event -> host.toolbar.selection.set(null)));

        for (int n = 0; n < 12; n++) {
            final Menu nMenu = new Menu(NoteNames.noteName(n, false));
            scalesMenu.getItems().add(nMenu);

            for (final ScaleDefinition scale : ScaleRegistry.getInstance().scalesByIndex.get(n)) {
                nMenu.getItems().add(new ActionMenuItem(scale.name, event -> host.toolbar.selection.set(scale)));
            }
        }

        Label selectLabel = new Label(StringTable.lookup(""));

        final ChangeTarget scales = new ChangeTarget(5, Side.BOTTOM, false);
        // Changes to the toolbar selection are passed to TextLabelChangeListener together with the
        // scales control. Clicking the control opens scalesMenu below it.
        host.toolbar.selection.addListener(new TextLabelChangeListener(this, true, scales));
        scales.setOnMouseClicked(event -> ViewUtils.showMenu(scales, scalesMenu, Side.BOTTOM));

        mainPane.getChildren().add(new HBox(5, selectLabel, scales));
        mainPane.getChildren().add(scales);
        mainPane.setStyle(StringPool.lookup(""));

        return result;
    }

    /**
     * @return current selection forwarded from the track's {@link SelectionController}
     */
    @Override
    public SelectionController pendingSelection() {
        // Nothing is cached: each call reads the selection controller of whichever track is
        // current at that moment.
        return host.currentTrack().getSelectionController();
    }

    /** Returns selected events or all events in the pattern when no selection is active. */
    public Set<ClipRegion> selectedEvents() {
        // A non-empty selection is copied item by item into a new FastSet, so later changes to the
        // selection do not alter the returned set. With nothing selected, the store's event set is
        // returned as getEventSet gives it.
        Set<ClipRegion> events = null;

        if (!pendingSelection().selectedItems.isEmpty()) {
            events = new FastSet<ClipRegion>();
            for (final ClipRegion event : pendingSelection().selectedItems) {
                events.add(event);
            }
        } else {
            events = getStore().getEventSet();
        }

        return events;
    }

    public void applyAction(ActionKind what, int arg) {
        // The store here comes from the track held in host.statusProperty, while the command's
        // context still comes from host.currentTrack(). The casts throw ClassCastException if
        // those values are not SequencerTrack and ItemSyncController. An ActionKind outside the
        // three handled kinds does nothing, and arg is passed on unchanged.
        final SegmentStore store = ((ItemSyncController) ((SequencerTrack) host.statusProperty.get()).currentPattern.get()).store;

        if (what == ActionKind.TRACKS) {
            host.commands.execute(SegmentStore
                    .createCommand(store, host.currentTrack(), new ApplyToTracks(this, store, arg)));
        } else if (what == ActionKind.DEPTH) {
            host.commands.execute(SegmentStore
                    .createCommand(store, host.currentTrack(), new DepthTask(this, store, arg)));
        } else if (what == ActionKind.REBUILD) {
            host.commands.execute(SegmentStore
                    .createCommand(store, host.currentTrack(), new RebuildTask(this, store, arg)));
        }
    }

    /**
     * Both the store and the context come from the current track's selection controller. The
     * command string is carried unchanged inside a ClipCommand and executed through host.commands.
     */
    public void runCommand(String command) {
        host.commands.execute(SegmentStore.createCommand(pendingSelection().getStore(),
                pendingSelection().getContext(), new ClipCommand(this, command)));
    }

    public Stage getToolWindow() {
        // The stage and its controls are built only on the first call, and later calls return the
        // same stage. The stage is not shown here.
        if (toolWindow == null) {
            final BorderPane p = new BorderPane();
            toolWindow = host.stages
                    .createStage(StringPool.lookup(""),
                            new Scene(p), StageStyle.UTILITY, false);

            TextField width = new TextField(StringTable.lookup(""));
            TextField count = new TextField(StringPool.lookup(""));
            TextField prefix = new TextField(StringTable.lookup(""));
            CheckBox normalize = new CheckBox();
            CheckBox reverse = new CheckBox();
            CheckBox stripHeaders = new CheckBox();
            ChoiceBox<CurveMath> cmInterpolate = new ChoiceBox<>();
            cmInterpolate.setItems(FXCollections.observableArrayList(CurveMath.values()));
            cmInterpolate.getSelectionModel().select(CurveMath.LINEAR);
            TextField sides = new TextField(StringPool.lookup(""));

            final VBox vb = new VBox(5);
            p.setCenter(vb);

            vb.getChildren().add(new StyledLabel(StringTable.lookup("")));
            // BatchExportTask holds references to all export fields and reads them on click. The
            // button is created before the rows but is added last, so it sits below them.
            StyledButton doIt = new StyledButton(StringPool.lookup(""),
                    new BatchExportTask(this, width, count, prefix, sides,
                            reverse, stripHeaders, normalize, cmInterpolate));

            vb.getChildren().add(new StyledLabel(StringTable.lookup("")));

            vb.getChildren().add(new HBox(5, new StyledLabel(StringPool.lookup("")), sides));
            vb.getChildren().add(new HBox(5, new StyledLabel(StringTable.lookup("")), normalize));
            vb.getChildren().add(new HBox(5, new StyledLabel(StringPool.lookup("")), width,
                    count));
            vb.getChildren().add(new HBox(5, new StyledLabel(StringTable.lookup("")), prefix));
            vb.getChildren().add(new HBox(5, new StyledLabel(StringPool.lookup("")), reverse));
            vb.getChildren().add(new HBox(5, new StyledLabel(StringTable.lookup("")), stripHeaders));
            vb.getChildren().add(new HBox(5, new StyledLabel(StringPool.lookup("")), cmInterpolate));
            vb.getChildren().add(doIt);
        }

        return toolWindow;
    }

    public SegmentStore getStore() {
        // The current pattern is cast to ItemSyncController on each call, so the store always
        // belongs to the track that is current now.
        return ((ItemSyncController) host.currentTrack().currentPattern.get()).store;
    }

    /**
     * Returns exactly what getStore returns.
     */
    public SegmentStore getRange() {
        return getStore();
    }

    /**
     * Returns exactly what pendingSelection returns.
     */
    public SelectionController getSelectionController() {
        return pendingSelection();
    }

    public void showMessage(String text) {
        // Messages are shown by replacing the panel title, so each message overwrites the previous
        // one.
        setTitle(text);
    }

    /** @return target track from the host main window */
    public SequencerTrack track() {
        return host.currentTrack();
    }

    /**
     * A fixed value that does not depend on the track or pattern.
     */
    @Override
    public int defaultLength() {
        return 192;
    }

}
