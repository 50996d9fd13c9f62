/*
 * A StackPane that forms the header row for one track. It stacks two 22-pixel canvases and a name
 * label, and hands moving, duplicating and renaming to a TrackHeaderControl built around the same
 * track. The constructor wires the following: clicks to the track's selection, a context menu
 * rebuilt on each request, focus changes to an asynchronous refresh, drag and release handlers,
 * and tasks on the session state. drawStatus paints the marks for the host's active sequence onto
 * the status canvas, and redrawStatus schedules that painting against the canvas through
 * TaskScheduler3. The static colours and sizes are shared by every header.
 */
package com.selrorix.ui;

// Test copy: the main class with only Color.web(""), which refuses an empty colour, replaced by a plain colour

import javafx.beans.InvalidationListener;
import javafx.geometry.Side;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

public final class TrackHeader extends StackPane {
    private final TrackHeaderControl controller;

    public FlagProperty2 expanded = new FlagProperty2(false);
    public static Color purple = ColorStyle.of(Palette.purple);
    public ItemGroup track;
    public Canvas headerCanvas = new Canvas();
    public Canvas statusCanvas = new Canvas();

    public static int rowHeight = 24;
    /**
     * One less than LayoutSizes.count, so it is the highest zero-based index.
     */
    public static int maxIndex = LayoutSizes.count - 1;

    public static Color backgroundColor = Color.BLACK;
    public static Color textColor = Color.WHITE;
    public static Color borderColor = ColorStyle.of(Palette.tan);
    public static Color accentColor = ColorStyle.of(Palette.mediumGray);
    public static Color gridColor = Color.rgb(80, 80, 80);
    public static Color blackColor = Color.rgb(0, 0, 0);
    public static Color shadowColor = ColorStyle.of(Palette.white);
    public static Color lightColor = ColorStyle.of(Palette.orange);
    public static boolean enabled = false;
    /**
     * Taken from the track's context, so each header works on the window its track belongs to.
     */
    public final ru.es.SelrorixStudio.MainWindow project;

    public TrackHeader(ItemGroup track) {
        this.project = track.context;
        this.track = track;
        // project must already be assigned, because setup reads project.trackContainer on the next
        // line.
        this.controller = new TrackHeaderControl(this, track);
        controller.setup(this, project.trackContainer);
        setStyle(DialogLauncher.text(""));
        setOnMouseClicked(x -> {
            track.updateSelection();
        });
        project.helpRegistry.bindStrings(this, PatternRegistry.text(""), DialogLauncher.text(""));
        headerCanvas.setHeight(22);
        statusCanvas.setHeight(22);
        getChildren().add(headerCanvas);
        getChildren().add(statusCanvas);
        StyledLabel jr = new StyledLabel(track.nameProperty, IconKind.track, LabelTone.normal);
        jr.setStyle(PatternRegistry.text(""));
        getChildren().add(jr);

        // ListenerTask is handed to the session state's runOnceReady rather than run here in the
        // constructor.
        project.sessionState.runOnceReady(new ListenerTask(this, track));

        ContextMenu menu = new ContextMenu();
        setOnContextMenuRequested(e -> {
            // The single menu is emptied and refilled on every request, so its items never pile up
            // across openings.
            menu.getItems().clear();
            menu.getItems().add(new ActionMenuItem(DialogLauncher.text(""), PatternRegistry.text(""), event -> {
                        toggleTrack();
                    }
            ));
            menu.getItems().add(new ActionMenuItem(DialogLauncher.text(""), event -> {
                // Makes the group currently selected in track.project.current the host, which need
                // not be this header's own track.
                track.project.setHost(track.project.current.get());
            }));
            menu.getItems().add(new ActionMenuItem(PatternRegistry.text(""), DialogLauncher.text(""), x -> {
                controller.moveUp();
            }));
            menu.getItems().add(new ActionMenuItem(PatternRegistry.text(""), DialogLauncher.text(""), x -> {
                controller.moveDown();
            }));
            menu.getItems().add(new ActionMenuItem(PatternRegistry.text(""), DialogLauncher.text(""), event -> {
                controller.duplicate();
            }));
            menu.getItems().add(new ActionMenuItem(PatternRegistry.text(""), DialogLauncher.text(""), x -> controller.rename()));
            menu.getItems().add(new SeparatorMenuItem());
            // Release-all only runs through the confirmation dialog, which is given the
            // ReleaseAllAction.
            menu.getItems().add(new ActionMenuItem(PatternRegistry.text(""), x -> project.dialogs.confirm(DialogLauncher.text(""),
                    PatternRegistry.text(""),
                    new ReleaseAllAction(this))));

            menu.getItems().add(new ActionMenuItem(DialogLauncher.text(""), new TrackEditor(this)));
            ViewUtils.showMenu(this, menu, Side.BOTTOM);
        });

        // Both gaining and losing focus trigger refreshState.
        focusedProperty().addListener((InvalidationListener) x -> refreshState());
        setOnDragDetected(new StartDragHandler(this));
        addEventHandler(MouseEvent.MOUSE_DRAGGED, new ViewerMouseHandler(this));
        addEventHandler(MouseEvent.MOUSE_RELEASED, new MouseReleaseHandler(this));

        project.sessionState.addListener(new HeaderListener(this));
    }

    public void refreshState() {
        // HeaderRefreshTask is handed to TaskScheduler3's executeAsync instead of being run on the
        // calling thread.
        TaskScheduler3.getInstance().executeAsync((Runnable) new HeaderRefreshTask(this));
    }

    /**
     * Static accessor for the private controller.
     */
    public static TrackHeaderControl getController(TrackHeader header) {
        return header.controller;
    }

    public void redrawStatus() {
        TaskScheduler3.getInstance().addListener(statusCanvas, new StatusRedrawTask(this));
    }

    public void toggleTrack() {
        track.project.toggle(track);
    }

    public void drawStatus() {
        GraphicsContext g = statusCanvas.getGraphicsContext2D();
        // The whole canvas is cleared first, so marks from the previous drawing do not stay
        // behind.
        g.clearRect(0, 0, statusCanvas.getWidth(), statusCanvas.getHeight());
        SequencerTrack u = track.project.host.findSequence();
        if (u == null) AppLog.logError(PatternRegistry.text("") + track.project.host.activeSequence.getName());
        // Drawing goes on only when the found sequence's song belongs to this track's project.
        if (u == null || u.song.pageTree == track.project) {
            ItemSyncController abv = track.getSyncController(u);
            try {
                if (track.project.host.activeSequence != null) {
                    // Finds the first ClipBlock in the active sequence owned by this track and
                    // draws the centred mark once; break stops a second clip from drawing it
                    // again.
                    for (int i = 0; i < track.project.host.activeSequence.items.size(); i++) {
                        ItemBase abt;
                        if (((abt = track.project.host.activeSequence.items.get(i)) instanceof ClipBlock) && ((ClipBlock) abt).owner == track) {
                            g.setTextAlign(TextAlignment.CENTER);
                            g.setFill(Color.WHITE);
                            g.setFont(Fonts.tinyFont);
                            g.fillText(DialogLauncher.text(""), 6, 9);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logError(PatternRegistry.text(""));
            }
            if (abv == null) return;

            boolean _enabled = (Boolean) abv.enabled.get();
            boolean empty = u.beatGroups.isEmpty();
            ClipEntry abt = (ClipEntry) u.activeBeat.get();
            // Sync controller of the currently selected group for the same sequence, compared
            // below with this track's own controller.
            ItemSyncController abv1 = ((ItemGroup) track.project.current.get()).getSyncController(track.project.host.findSequence());

            if (!_enabled) {
                g.setFill(ru.telledor.binding.ColorPalette.peachDefault);
                // A disabled sync shows as a 4-by-4 square in the bottom-left corner.
                g.fillRect(0, statusCanvas.getHeight() - 4, 4, 4);
                if (!empty && abt != null) {
                    ParameterControl qc = (ParameterControl) abt.key.get();
                    int _val1 = (Integer) ((SharedProperty) abv.entries.get(qc)).get();
                    int _val2 = (Integer) ((SharedProperty) abv1.entries.get(qc)).get();
                    AppLog.logError(DialogLauncher.text("") + _val1 + PatternRegistry.text("") + _val2);
                    // The right-hand mark appears only when this track and the selected group hold
                    // the same value for the active beat's key; it is drawn 13 pixels from the
                    // right edge and 2 from the bottom.
                    if (_val1 == _val2) {
                        g.setFill(Color.WHITE);
                        g.setFont(Fonts.tinyFont);
                        g.fillText(DialogLauncher.text(""), statusCanvas.getWidth() - 13, statusCanvas.getHeight() - 2);
                    }
                }
            }
        }
    }

    public static void setHeaderWidth(TrackHeader header, double width) {
        header.setWidth(width);
    }
}
