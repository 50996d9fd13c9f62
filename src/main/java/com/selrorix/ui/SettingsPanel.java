/*
 * Builds an anchored panel of scale and note controls bound to the main window's properties, and,
 * when StudioApp.T is set, a tool popup and a separate settings window of sliders. Most controls
 * read and write through provider objects wrapped in ObservableBinding or ManagedProperty
 * instances that list studio.statusProperty or a shared ManagedProperty as dependencies, so they
 * refresh when those change. setItems logs a changed list and may register an ItemsSyncTask on it.
 * collectNotes rebuilds selectedItems from the sequencer's track stores and redraws the preview.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.beans.property.Property;
import javafx.geometry.Side;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javolution.util.FastTable;

import org.jdom2.Element;

import app.StudioApp;
import app.XorStringCodec;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.ShapeIcons;

public final class SettingsPanel extends AnchorPane {

    public List items = null;
    public List selectedItems = new FastTable();
    /**
     * notes and selectedItems refer to the same list object, so clearing or filling one is seen
     * through the other.
     */
    public List notes = selectedItems;
    public SharedProperty enabled = new SharedProperty(false);
    public ContextMenuHolder preview;
    public BorderPane layoutPane;
    public MainWindow studio;
    public Element xmlNode;
    public ObservableBinding modeProperty;

    public void setItems(List value) {
        boolean changed = false;

        // A null current list or any list not equal to the current one counts as a change; an
        // equal list leaves the field and listeners untouched.
        if ((items == null) || !items.equals(value)) {
            items = value;
            changed = true;
        }

        if (changed) {
            AppLog.log(ChunkSegment.decode("") + value);

            if (StudioApp.T) {
                final TaskScheduler3 worker = TaskScheduler3.getInstance();
                // items already holds value here, so the listener is registered on the new list.
                worker.addListener(items, new ItemsSyncTask(this, value));
            }
        }

    }

    public SettingsPanel(MainWindow studio) {
        this.studio = studio;

        new HBox().setStyle(XorStringCodec.decode(""));

        // modeProperty depends on studio.statusProperty, and p depends on modeProperty, so a
        // status change reaches the slider and preview through this chain.
        modeProperty = new ObservableBinding(new ProjectSupplier(this, studio), studio.statusProperty);
        final ManagedProperty p = new ManagedProperty(new PanelSource(this), new Property[]{modeProperty});
        ObservableSetView selectionSet = new ObservableSetView(new SelectionSetSupplier(this, studio), studio.statusProperty);
        preview = new ContextMenuHolder(this, p, selectionSet);
        // Bidirectional binding: changing either the preview's trackRecent or the setting updates
        // the other.
        preview.trackRecentProperty.bindBidirectional(studio.settings.trackRecent);
        studio.helpRegistry.bind(preview, ChunkSegment.decode(""), XorStringCodec.decode(""));

        this.layoutPane = new BorderPane();
        this.layoutPane.setStyle(ChunkSegment.decode(""));

        // layoutPane is added first, so children added to the AnchorPane later are painted above
        // it.
        getChildren().add(this.layoutPane);

        final HBox left = new HBox(4);
        left.setStyle(XorStringCodec.decode(""));
        layoutPane.setLeft(left);

        HBox hbox;
        (hbox = new HBox(4)).setStyle(ChunkSegment.decode(""));

        layoutPane.setRight(hbox);

        final VBox cr = new VBox(5);
        cr.setStyle(XorStringCodec.decode(""));

        // The slider reads and writes through p; a ConverterFactory is then installed on its
        // converterProperty to produce its display text.
        final ModeSlider slider = new ModeSlider(this, ChunkSegment.decode(""), Orientation2.HORIZONTAL, Alignment.CENTER,
                true, false, 40, 1, 0, 8, p, studio);

        ((ValueSlider) slider).converterProperty.set(new ConverterFactory(this));
        cr.getChildren().add(slider);
        studio.helpRegistry.bind(slider, XorStringCodec.decode(""), ChunkSegment.decode(""));

        OctaveSelectorPane pane2 = null;
        left.getChildren().add(pane2 = new OctaveSelectorPane());
        // Kept visible and managed so the pane takes part in the left HBox layout.
        pane2.setVisible(true);
        pane2.setManaged(true);

        // The contains check runs once, at construction; its boolean is what the new
        // SharedProperty is built from.
        enabled.bind(new SharedProperty(selectionSet.getCurrentSet().contains(new ScaleNote())));

        // The band set lists twelve values, 0 through 11.
        preview.bands.set(new BandSet("", 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));

        // The tool popup, its toggles and the settings button exist only when StudioApp.T is set.
        if (StudioApp.T) {
            final ToolPopup panel;
            left.getChildren().add((panel = new ToolPopup()).addTool(XorStringCodec.decode(""), Side.TOP,
                    new WindowProvider(this)));
            panel.addHeader(ChunkSegment.decode(""));
            panel.build();
            panel.pane.getChildren().add(new CheckToggleButton(XorStringCodec.decode(""),
                    Settings.getInstance().busyFlag));
            panel.build();
            panel.pane.getChildren().add(new BoundCheckBox(ChunkSegment.decode(""),
                    Settings.getInstance().autoIndent));
            panel.build();
            panel.pane.getChildren().add(new BoundCheckBox(XorStringCodec.decode(""),
                    Settings.getInstance().verboseLog));

            final Button button = new Button(ChunkSegment.decode(""));
            button.setGraphic(ShapeIcons.menuIcon(Color.WHITE));
            // The settings stage is created once here, and the same stage object is handed to the
            // click handler for every click.
            final Stage st = createSettingsStage();
            button.setOnMouseClicked(new StageToggleHandler(this, st));

            left.getChildren().add(button);
        }

        final VBox sub = new VBox(3);
        sub.setStyle(XorStringCodec.decode(""));

        final HBox ch = new HBox(0);
        ch.setStyle(ChunkSegment.decode(""));
        preview.setStyle(XorStringCodec.decode(""));

        sub.getChildren().add(ch);
        ch.getChildren().add(preview);
        // headerView joins the header row only when StudioApp.T is set; body always goes under it.
        if (StudioApp.T) ch.getChildren().add(preview.headerView);
        sub.getChildren().add(preview.body);

        ViewUtils.clipToBounds(this);
        getChildren().add(sub);
        getChildren().add(cr);
        // cr is pinned 10 pixels from the top and right edges and is added after sub, so it draws
        // over it.
        AnchorPane.setRightAnchor(cr, 10D);
        AnchorPane.setTopAnchor(cr, 10D);
        // Minimum widths of 10 let the panel and its rows be laid out narrower than their
        // children's preferred widths.
        ch.setMinWidth(10);
        sub.setMinWidth(10);
        setMinWidth(10);
    }

    public void onItemsChanged(ObservableArrayList items) {

        // Both views draw from the same list passed in, primary first.
        preview.primaryItemsView.drawNotes(items);
        preview.secondaryItemsView.drawNotes(items);
    }

    /**
     * Every row of this window is driven by a ManagedProperty that lists p as its dependency, and
     * p depends on status, zoom and theme, so a change to any of those refreshes all rows.
     */
    private Stage createSettingsStage() {
        BorderPane borderPane;
        (borderPane = new BorderPane()).setStyle(ChunkSegment.decode(""));

        final Scene scene = new Scene(borderPane);
        final Stage st = studio.windows.createStage(XorStringCodec.decode(""), scene,
                StageStyle.UTILITY, studio.startupView, true);
        final FormPanel panel;
        borderPane.setCenter(panel = new FormPanel());
        panel.setMaxWidth(999D);
        panel.setMaxHeight(999D);

        final ManagedProperty p = new ManagedProperty(new ParamPropertyProvider(this), new Property[]{
                studio.statusProperty, studio.zoomProperty, studio.themeProperty
        });
        p.ignoreNull = false;

        panel.addLabel(ChunkSegment.decode(""));
        new ObservableBinding(new ItemListProvider(this), studio.statusProperty);
        // meta derives from p and feeds the choice control, which uses EnumStringConverter for its
        // display text.
        final ManagedProperty meta = new ManagedProperty(new MetaPropertySupplier(this, p), new Property[]{p});
        final ChoicePropertyControl choiceModel = new ChoicePropertyControl(this, meta,
                new EnumStringConverter(this));
        panel.addTitledRow(XorStringCodec.decode(""), choiceModel);

        panel.addTitledRow(ChunkSegment.decode(""), new OctaveSlider(this, "", Orientation2.VERTICAL,
                Alignment.CENTER, true, false, 10D, 12, -48, 48, new ManagedProperty(new OffsetProvider(
                        this, p), new Property[]{p})));

        panel.addTitledRow(XorStringCodec.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER, true,
                false, 20D, 1D, 1D, 24D, new ManagedProperty(new ScaleOffsetProvider(this, p),
                new Property[]{p})));
        panel.addTitledRow(ChunkSegment.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER,
                true, false, 20D, 1D, 1D, 4D, new ManagedProperty(new GroupPropertySupplier(this, p),
                        new Property[]{p})));

        panel.addLabel(XorStringCodec.decode(""));
        panel.addTitledRow("", new NumericField(this, "", Orientation2.VERTICAL, Alignment.CENTER,
                -1, true, false, 3D, 1, 768, 1D, new ConverterFactory(this), new ManagedProperty(
                        new NoteStepProvider(this, p), new Property[]{p})));

        panel.addLabel("");
        panel.addTitledRow(ChunkSegment.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER,
                true, false, 20D, 1D, 1D, 16D, new ManagedProperty(new ChannelProvider(this, p),
                        new Property[]{p})));
        panel.addTitledRow(XorStringCodec.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER,
                true, false, 20D, 1D, 1D, 16D, new ManagedProperty(new TrackDetailProvider(this, p),
                        new Property[]{p})));
        panel.addTitledRow(ChunkSegment.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER,
                true, false, 20D, 1D, 0D, 8D, new ManagedProperty(new TrackPropertyProvider(this,
                        p), new Property[]{p})));
        panel.addTitledRow(XorStringCodec.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER,
                true, false, 20D, 1D, 0D, 16D, new ManagedProperty(new VelocityProvider(this, p),
                        new Property[]{p})));
        panel.addTitledRow(ChunkSegment.decode(""), new ValueSlider("", Orientation2.VERTICAL, Alignment.CENTER,
                true, false, 20D, 1D, -36D, 36D, new ManagedProperty(new DataPropertySupplier(this,
                        p), new Property[]{p})));
        final HBox buttonRow;
        (buttonRow = new HBox(5)).setStyle(XorStringCodec.decode(""));
        // Both buttons act on the shared property p through their tasks.
        buttonRow.getChildren().add(new StyledButton(ChunkSegment.decode(""),
                new SupplierTask(this, p)));
        buttonRow.getChildren().add(new StyledButton(XorStringCodec.decode(""),
                new CreateItemAction(this, p)));

        panel.addRow("", buttonRow);
        return st;
    }

    public void collectNotes() {
        SequencerTrack s = studio.getSequencer();
        // Cleared first so the list holds only this pass's results; notes sees the same change.
        this.selectedItems.clear();
        Iterator iterator;
        SegmentStore store;
        ClipRegion region;
        ItemSyncController controller;

        for (Iterator trackIterator = s.getPageTree().items.iterator(); trackIterator.hasNext();) {
            final ItemGroup track = (ItemGroup) trackIterator.next();
            // Tracks that return no sync controller for this sequencer are skipped.
            if ((controller = track.getSyncController(s)) == null) continue;

            store = controller.store;
            // Example: with a store length of 960 ticks, regions starting at 1000 or at -5 are
            // skipped, while one starting at exactly 960 is kept, since the test is strictly
            // greater.
            for (iterator = controller.store.events.iterator(); iterator.hasNext();) {
                // skip regions outside the store's range
                if (((region = (ClipRegion) iterator.next()).getStartTime() > store.getLengthTicks()) ||
                        (region.getStartTime() < 0)) continue;
                // Enabled regions are skipped, so only disabled regions inside the range
                // contribute their ranges.
                if (region.isEnabled()) {
                    continue;
                }

                this.selectedItems.add(region.getRange());
            }
        }

        // Redrawn only after the list is fully rebuilt, so the views see the complete set.
        preview.listView.drawNotes();
        preview.footerView.redraw();
    }
}
