/*
 * Builds the mixer strip for one SequencerTrack as a BorderPane, laid out as a column or a row
 * according to a static flag. The constructor sets up the name row, an optional handle spacer and,
 * for modes that show levels, a meter container handed to an InvalidationRefresher. It also
 * registers mouse handlers and queues an AddNodeTask. buildMeterPane and buildPanSection create
 * LevelMeter pairs over the track grid's long and short buffers. Those pairs stay null until
 * built, so refresh and release skip any pair that is missing.
 */
package com.selrorix.ui;

import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.audio.basics.NormalizingPow;
import ru.es.jfx.audio.DecibelScale;
import ru.es.jfx.audio.ESFXLineRegulator.ESFXLineRegulatorStyle;
import ru.es.jfx.audio.LineRegulator;
import ru.es.jfx.audio.enums.AlignFrom;

public final class TrackStrip extends BorderPane {
    /**
     * Its buffers, mode, flags and context drive every part of the strip.
     */
    public final SequencerTrack track;
    /**
     * Each meter pair is assigned together by one builder, so refresh and release test only the
     * left meter of a pair.
     */
    private LevelMeter faderLeft;
    private LevelMeter faderRight;
    private LevelMeter panLeft;
    private LevelMeter panRight;
    public int level = 50;
    // layout flag read once when the class is loaded
    private static boolean horizontal = UiConfig.horizontalLayout;

    private Node buildMeterPane() {
        StyledLabel label = new StyledLabel(track.grid.presenter.processor.effectChain.control, CaseMode.UPPER);
        VBox vbox = new VBox(7.0);
        vbox.setAlignment(Pos.CENTER);
        HBox scales;
        HBox content;
        // content and scales are the same HBox, so the scale, both faders and the regulator end up
        // side by side in one row, in the order added.
        content = scales = new HBox(1.0);

        DecibelScale dbScale = new DecibelScale(AlignFrom.LeftFromSomething, NormalizingPow.Pow2, 2.0);

        dbScale.textColor.set(Color.rgb(180, 180, 180));
        dbScale.font.set(Fonts.tinyFont);
        dbScale.ampStepsCopy = new double[] { 1.0, 0.66, 0.5, 0.25, 0.125 };
        dbScale.enabled.set(true);
        dbScale.drawLine.set(false);
        // Equal min and max widths fix the scale at 22 px.
        dbScale.setMinWidth(22.0);
        dbScale.setMaxWidth(22.0);

        content.getChildren().add(dbScale);
        scales.setStyle(Keys.unscramble(""));

        // Both faders read the grid's longBuffer and differ only in index 0 or 1; both also get
        // the stage's showing property. The right one is marked linked.
        faderLeft = new LevelMeter(track.grid.longBuffer, 0, track.context.stage.showingProperty());
        faderRight = new LevelMeter(track.grid.longBuffer, 1, track.context.stage.showingProperty());
        faderLeft.rangeDb.set(3.0);
        faderRight.rangeDb.set(3.0);

        boolean h = horizontal;

        faderRight.linked = true;

        // A horizontal layout uses logarithmic fader scaling and a vertical layout uses linear
        // scaling.
        if (h) {
            faderLeft.scaleMode.set(ScaleMode.LOG);
            faderRight.scaleMode.set(ScaleMode.LOG);
        } else {
            faderLeft.scaleMode.set(ScaleMode.LINEAR);
            faderRight.scaleMode.set(ScaleMode.LINEAR);
        }

        content.getChildren().add(faderLeft);
        scales.getChildren().add(faderRight);

        // The regulator's orientation is the opposite of the layout flag: vertical when the strip
        // is horizontal.
        LineRegulator regulator = new LineRegulator(track.grid.presenter.processor.effectChain.control,
                h ? Orientation.VERTICAL : Orientation.HORIZONTAL, ESFXLineRegulatorStyle.ArrowToLeftOrTop);
        regulator.showLineWay.set(false);

        scales.getChildren().add(regulator);

        regulator.installEvents(regulator, AudioProcessor.format);
        scales.setPrefHeight(150.0);

        // The label goes under the meter row, 7 px below it.
        vbox.getChildren().addAll(scales, label);

        return vbox;
    }

    /**
     * Each call builds a new pane and overwrites the fader fields, so refresh and release then
     * reach only the latest pair.
     */
    public static Node meterPaneOf(TrackStrip strip) {
        return strip.buildMeterPane();
    }

    /**
     * Pan meters mirror the faders, except that they use the grid's shortBuffer, curve 1.0, a 2 dB
     * range and linear scaling.
     */
    private Node buildPanSection() {
        VBox panBox = new VBox(5.0);
        panBox.setStyle(ResizeController.unscramble(""));

        BorderPane section = new BorderPane();
        section.setStyle(Keys.unscramble(""));

        track.context.hoverBinder.bindStrings(panBox, ResizeController.unscramble(""), Keys.unscramble(""));

        panLeft = new LevelMeter(track.grid.shortBuffer, 0, track.context.stage.showingProperty());
        panRight = new LevelMeter(track.grid.shortBuffer, 1, track.context.stage.showingProperty());

        panLeft.curve.set(1.0);
        panLeft.rangeDb.set(2.0);
        panLeft.scaleMode.set(ScaleMode.LINEAR);
        panRight.curve.set(1.0);
        panRight.rangeDb.set(2.0);
        panRight.scaleMode.set(ScaleMode.LINEAR);
        panRight.linked = true;

        VBox panColumn = new VBox(1.0);
        panColumn.setStyle(ResizeController.unscramble(""));
        panColumn.setMaxWidth(999.0);
        panColumn.getChildren().add(panLeft);
        panColumn.getChildren().add(panRight);

        section.setCenter(panColumn);

        // The visibility toggle, tied to track.visibleFlag, appears only when the mode shows pan
        // and the track is not a preview.
        if (((TrackState) track.mode.get()).showsPan && !track.isPreview) {
            CheckToggleButton visToggle = new CheckToggleButton(IconSource.visibleIcon, 12, Color.WHITE, track.visibleFlag);
            visToggle.setStyle(Keys.unscramble(""));
            section.setLeft(visToggle);
        }

        panBox.getChildren().add(section);
        return panBox;
    }

    public TrackStrip(SequencerTrack track) {
        this.track = track;

        setStyle(ResizeController.unscramble(""));
        // Mouse releases go to SecondaryClickHandler together with this strip and its track.
        addEventHandler(MouseEvent.MOUSE_RELEASED, new SecondaryClickHandler(this, track));

        Background nameBg = ViewUtils.createColorBackground(Color.web(Keys.unscramble("")));
        Background borderBg = ViewUtils.createColorBackground(Color.web(ResizeController.unscramble("")));
        Background toggleBg = ViewUtils.createColorBackground(Color.web(Keys.unscramble("")));

        // BackgroundSwitcher is given the toggle background and the name background twice, and it
        // switches this strip's background as muteState changes.
        track.muteState.addListener(new BackgroundSwitcher(this, true, track, toggleBg, nameBg, nameBg));

        StyledLabel nameLbl = new StyledLabel(track.nameBinding);

        // The name background follows textColorBinding only for tracks that are neither preview
        // nor dirty; other tracks keep the label's own background.
        if (!track.isPreview) {
            if (!track.dirty) {
                nameLbl.backgroundProperty().bind(track.textColorBinding);
            }
        }

        // A vertical layout fixes the name at 80 px. A horizontal layout pins it to 66 px only for
        // tracks that are neither preview nor dirty and otherwise lets it size freely.
        boolean h = horizontal;
        if (!h) {
            nameLbl.setStyle(ResizeController.unscramble(""));
            nameLbl.setPrefWidth(80.0);
            nameLbl.setMaxWidth(80.0);
        } else {
            nameLbl.setStyle(Keys.unscramble(""));
            if (!track.isPreview && !track.dirty) {
                nameLbl.setPrefWidth(66.0);
                nameLbl.setMaxWidth(66.0);
                nameLbl.setMinWidth(66.0);
            }
        }

        // Long names are cut in the middle at a word boundary, keeping both ends visible.
        nameLbl.setTextOverrun(OverrunStyle.CENTER_WORD_ELLIPSIS);
        Pane contentArea;
        if (!horizontal) {
            VBox vert = new VBox(5.0);
            vert.setFillWidth(true);
            contentArea = vert;
        } else {
            HBox horiz = new HBox(0.0);
            horiz.setFillHeight(true);
            contentArea = horiz;
        }

        TrackState modeState = (TrackState) track.mode.get();

        // The handle spacer sits at the left (10×10) in a vertical layout and at the top (7×7) in
        // a horizontal one.
        if (modeState.showsHandle) {
            if (!horizontal) {
                setLeft(new FixedSizePane(10, 10));
            } else {
                setTop(new FixedSizePane(7, 7));
            }
        }

        // contentArea holds the name row first, then the meter container when there is one.
        setBottom(contentArea);

        Pane nameRow;
        boolean h2 = horizontal;
        if (!h2) {
            HBox hbox = new HBox(6.0);
            hbox.setAlignment(Pos.CENTER_LEFT);
            hbox.setPadding(new Insets(0.0, 3.0, 0.0, 4.0));
            hbox.getChildren().addAll(nameLbl);
            nameRow = hbox;
        } else {
            VBox vbox = new VBox(6.0);
            vbox.setAlignment(Pos.CENTER);
            vbox.setPadding(new Insets(3.0, 2.0, 8.0, 2.0));
            vbox.getChildren().addAll(nameLbl);
            nameRow = vbox;
        }

        contentArea.getChildren().add(nameRow);

        TrackState modeState2 = (TrackState) track.mode.get();
        // The container gets the border background and is passed, with this strip and the track,
        // to an InvalidationRefresher that listens on the parent's deferredRefresh.
        if (modeState2.showsLevels) {
            Pane meterContainer;
            if (!horizontal) {
                meterContainer = new VBox(1.0);
                meterContainer.setPadding(new Insets(1.0, 0.0, 1.0, 1.0));
            } else {
                meterContainer = new HBox(1.0);
                meterContainer.setPadding(new Insets(1.0, 1.0, 0.0, 1.0));
            }

            meterContainer.setBackground(borderBg);
            contentArea.getChildren().add(meterContainer);
            track.parent.deferredRefresh.addListener(new InvalidationRefresher(this, meterContainer, track));
        }

        addEventHandler(MouseEvent.MOUSE_PRESSED, new PressHandler(this, track));
        // The AddNodeTask, given this strip, the track and the name row, runs through the
        // context's task queue once it is ready.
        track.context.taskQueue.runOnceReady(new AddNodeTask(this, track, nameRow));
    }

    private Node buildToggle() {
        ToggleButton btn = new ToggleButton();
        btn.getStyleClass().add(ResizeController.unscramble(""));
        btn.selectedProperty()
                .bindBidirectional(new CombinedProperty(new InvertedFlagAccessor(this), track.recording));
        return btn;
    }

    // Redraws the level and pan meters; called on every tick while the mixer is shown.
    public void refresh() {
        // Pairs that were never built are skipped.
        if (panLeft != null) {
            panLeft.update();
            panRight.update();
        }
        if (faderLeft != null) {
            faderLeft.update();
            faderRight.update();
        }
    }

    /**
     * Gives up each built meter pair through LevelMeter.release, with the same null checks as
     * refresh.
     */
    public void release() {
        if (panLeft != null) {
            panLeft.release();
            panRight.release();
        }
        if (faderLeft != null) {
            faderLeft.release();
            faderRight.release();
        }
    }
}
