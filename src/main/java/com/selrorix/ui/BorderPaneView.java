/*
 * Builds the row view for one parameter control inside a sequencer track: a left label column with
 * the control's parent name and settings name, and a center area with a header and, outside
 * overview mode, a resizable value editor and a button strip. Every value-derived widget reads
 * through valueProperty, which the constructor picks once from the track mode. Several
 * ManagedProperty wrappers over that property feed listeners that receive this view. getRow and
 * getColumn turn the track index, this view's place in the track's overlay items and the preview
 * flag into grid coordinates, and buildContextMenu appends menu entries that depend on the mode.
 */
package com.selrorix.ui;

import com.renmenia.ClipHost;
import javafx.beans.property.Property;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class BorderPaneView extends BorderPane implements Flag, GridPosition {
    public SequencerTrack project;
    public ParameterControl model;
    public MainWindow context;
    public SharedProperty valueProperty;
    public static Element xmlElement;
    public CurveState header;

    public SequencerTrack getProject() {
        return project;
    }

    // Sort key: track index in the thousands, 1-based row position within the track below that.
    @Override
    public int getRow() {
        // For example, track index 2 with this view fourth in the overlay items (position 3) gives
        // 2 * 1000 + 3 + 1 = 2004, so rows of one track sort together and before those of track 3.
        return (Integer) project.index.get() * 1000 + project.overlay.items.indexOf(this) + 1;
    }

    public int getIndex() {
        // Returns the 0-based position, which is one less than the offset getRow adds to the
        // track's thousands.
        return project.overlay.items.indexOf(this);
    }

    @Override
    public int getColumn() {
        // Preview tracks use column 1 and all other tracks use column 0, so the two kinds of rows
        // sit side by side.
        return project.isPreview ? 1 : 0;
    }

    public BorderPaneView(final SequencerTrack track, final ParameterControl control) {
        project = track;
        context = track.context;
        if (!track.mode.get().overview) {
            setStyle(Tb.anyValidIdentifierName(""));
        }
        setOnMouseReleased(new ContextMenuHandler5(this));
        model = control;

        // Overview mode shares one value per control; otherwise the value follows the current pattern.
        if (!track.mode.get().overview) {
            // getProject() only works here because project was assigned at the start of the
            // constructor, so the field assignments must stay first.
            valueProperty = new ObservableBinding(new ItemSupplier(this, control), getProject().currentPattern);
        } else {
            // Looks up the control's entry in the pattern that is current at construction time.
            valueProperty = new SharedProperty(getProject().currentPattern.get().mapping.get(control));
        }
        // A missing value is only logged, so construction continues and every wrapper below is
        // built over a property holding null.
        if (valueProperty.getValue() == null) {
            AppLog.logError(EP.anyValidIdentifierName(""));
        }
        VBox mainContent = new VBox(3);
        header = new CurveState(this, valueProperty, model, getProject());
        mainContent.getChildren().add(header);
        BorderPane valueDisplayPane = new BorderPane();
        valueDisplayPane.setCenter(mainContent);
        if (!track.mode.get().overview) {
            mainContent.getChildren().add(new ResizableBorderPane(new ManagedProperty(new PrimaryPropertySupplier(this), valueProperty), true, false, 42, 200, true));
        }
        if (!track.mode.get().overview) {
            // The value button and the editor above each get their own ManagedProperty over the
            // same supplier and valueProperty.
            final LinkedValueProperty valueButton = new LinkedValueProperty(this, context, ButtonMode.NORMAL, new ManagedProperty(new PrimaryPropertySupplier(this), valueProperty), Settings.getInstance().showGrid);
            final SaveTask saveTask = new SaveTask(this);

            final ManagedProperty saveButtonMarked = new ManagedProperty(new ResizeAction(this), valueProperty);
            ManagedProperty resetButtonEnabled = new ManagedProperty(new DefaultPropertyProvider(this), valueProperty);
            VBox controlButtonsBox = new VBox(0);
            controlButtonsBox.setStyle(Tb.anyValidIdentifierName(""));

            CheckToggleButton saveButton = new CheckToggleButton(IconSource.SAVE, 15, Color.WHITESMOKE, saveButtonMarked);
            context.tooltips.bindStrings(saveButton, EP.anyValidIdentifierName(""), Tb.anyValidIdentifierName(""));
            // Changes to the reset-enabled state drive the save button through this listener. The
            // save button's marked state comes from a separate ResizeAction wrapper.
            resetButtonEnabled.addListener(new ChangeListener2(this, true, saveButton));

            controlButtonsBox.getChildren().add(saveButton);

            HBox hBox = new HBox(5);
            hBox.getChildren().add(valueButton);

            hBox.getChildren().add(SelectionController.createButton(context, true, saveTask));
            hBox.getChildren().add(controlButtonsBox);
            hBox.setStyle(EP.anyValidIdentifierName(""));

            valueDisplayPane.setTop(hBox);
        }

        this.setCenter(valueDisplayPane);
        BorderPane leftBorderPaneChild = new BorderPane();
        if (track.mode.get().overview) {
            // Overview mode pins the label column to exactly LABEL_WIDTH by setting both the
            // minimum and the maximum.
            leftBorderPaneChild.setMinWidth(LayoutSizes.LABEL_WIDTH);
            leftBorderPaneChild.setMaxWidth(LayoutSizes.LABEL_WIDTH);
        }
        // In HIDDEN_LABELS mode the column is still built and filled but never attached, so
        // neither its labels nor an overview editor placed in it are displayed.
        if (track.mode.get() != TrackState.HIDDEN_LABELS) {
            setLeft(leftBorderPaneChild);
        }
        leftBorderPaneChild.setStyle(Tb.anyValidIdentifierName(""));
        VBox labelContainer = new VBox(0);

        labelContainer.setStyle(EP.anyValidIdentifierName(""));
        leftBorderPaneChild.setCenter(labelContainer);
        if (track.mode.get().overview) {
            // Overview rows start the label column with a short gray horizontal line.
            Line line = new Line(0, 0, 20, 0);
            line.setStroke(Color.rgb(100, 100, 100));
            labelContainer.getChildren().add(line);
        }

        StyledLabel labelDisplay = new StyledLabel(control.parent.getName(), IconKind.DEFAULT);
        labelDisplay.setStyle(Tb.anyValidIdentifierName(""));
        StyledLabel formatDisplay = new StyledLabel(control.settings.nameProperty, IconKind.DEFAULT);
        formatDisplay.setStyle(EP.anyValidIdentifierName(""));

        labelContainer.getChildren().add(labelDisplay);
        labelContainer.getChildren().add(formatDisplay);
        // Each of these three wrappers derives a different value from valueProperty and attaches a
        // listener that is given this view, so the view reacts when the current value changes.
        final ManagedProperty valueProp = new ManagedProperty(new FallbackPropertySupplier(this), valueProperty);
        valueProp.addListener(new NoopIntListener(this));

        ManagedProperty changeProduct = new ManagedProperty(new PropertySupplier2(this), valueProperty);
        changeProduct.addListener(new IntegerChangeListener2(this));

        ManagedProperty resizeSetting = new ManagedProperty(new ResizeAction(this), valueProperty);
        resizeSetting.addListener(new BooleanChangeListener(this));

        if (track.mode.get().overview) {
            if (!track.isPreview) {
                // Non-preview overview tracks put the editor under the label column. Preview
                // tracks insert it at index 1 of the label container, which places it after the
                // gray line at index 0 and before the two name labels.
                leftBorderPaneChild.setBottom(new ResizableBorderPane(track.currentPattern.getValue().mapping.get(control).property, true, false, 44, 200, false));
            } else {
                labelContainer.getChildren().add(1,
                        new ResizableBorderPane(track.currentPattern.getValue().mapping.get(control)
                                .property, true, true, 44, 200, false));
            }
        }
    }

    public void buildContextMenu(final ContextMenu menu) {

        // Outside overview mode three actions and a separator come before the final entry, while
        // overview mode shows only that final entry.
        if (!project.mode.get().overview) {
            menu.getItems().addAll(new MenuItem[]{
                    new ActionMenuItem(Tb.anyValidIdentifierName(""), new ItemAction(this)),
                    new ActionMenuItem(EP.anyValidIdentifierName(""), new ApplyPresetAction(this)),
                    new ActionMenuItem(Tb.anyValidIdentifierName(""),
                            new ButtonActionHandler(this)),
                    new SeparatorMenuItem(),
            });

        }
        menu.getItems().addAll(new MenuItem[]{
                new ActionMenuItem(EP.anyValidIdentifierName(""),
                        new ClipHost(this)),
        });
    }

}
