/*
 * Settings module built around one EnvelopeUnit. It builds the unit's controls, accepts values set
 * from outside and runs audio through it. createPane stacks a refreshed layer under a grid that
 * holds a curve selector, a knob on unit.release and a slider on unit.envelope. setText, setScale
 * and setValue write to those same unit fields, so the on-screen controls and the external setters
 * act on shared objects. processBuffer hands each buffer to unit.process.
 */
package ru.dalravik;

import com.selrorix.ui.ChunkSegment;
import com.selrorix.ui.CurveKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.EffectsDialog;
import com.selrorix.ui.EnvelopeUnit;
import com.selrorix.ui.FrequencyScale;
import com.selrorix.ui.ItemContext;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.ParamUtils;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ProcessorFactory;
import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.ValueModule;
import ru.telledor.binding.ColorPalette;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class SettingsPane extends PaneParameter implements ValueModule {

    /**
     * Public constants passed to the EnvelopeUnit constructor.
     */
    public static final double DEFAULT_STEP = 0.125;
    public static final int DEFAULT_DIVISIONS = 4;

    EnvelopeUnit unit;

    public SettingsPane(DeviceModel device, Playback playback) {
        super(device, playback);
        // A new unit is made for each pane. The controls from createPane capture references to its
        // fields, so replacing unit afterwards would leave them bound to the old objects.
        this.unit = new EnvelopeUnit(this, -1, CurveKind.DEFAULT, 1000.0, true, DEFAULT_STEP, DEFAULT_DIVISIONS, ProcessorFactory.allTypes);
    }

    @Override
    public Color getColor() {
        // Color.web throws IllegalArgumentException if the style string is not a colour it can
        // parse.
        return Color.web(EffectsDialog.style(""));
    }

    @Override
    public Pane createPane() {
        final var pane = new LayeredPane();
        // The layer goes in first and the grid is added after it, so the grid is drawn on top of
        // it.
        pane.createLayer(new LayerBuilder(this)).refresh();
        pane.getChildren().add(createGrid());
        return pane;
    }

    private BorderPane createGrid() {
        final int sliderHeight = 999;
        final var root = new BorderPane();
        root.setStyle(ChunkSegment.style(""));
        
        // Main container
        final var mainContainer = new VBox(5);
        mainContainer.setStyle(EffectsDialog.style(""));
        root.setCenter(mainContainer);

        final var curveBox = new HBox(5);
        mainContainer.getChildren().add(curveBox);
        // A combo box over unit.depth and unit.source. Item text comes from LabelConverter and
        // icons come from ImageConverter.
        final var curveSelector = ru.es.jfx.audio.ControlFactory.comboBox(unit.depth, unit.source, 
                new LabelConverter(this), new ImageConverter(this));
        curveSelector.setStyle(ChunkSegment.style(""));
        mainContainer.getChildren().add(curveSelector);

        final var levelLabel = Color.rgb(255, 186, 0); // Orange accent
        final var groovePaint = Color.grayRgb(50);
        final var groove = Color.TRANSPARENT;

        final var levelKnob = new ru.es.jfx.audio.KnobControl(unit.release, groove, levelLabel, groovePaint, 40, 
                KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
        levelKnob.knob.fill.set(Color.grayRgb(32));
        levelKnob.configure(20, Color.grayRgb(40), 2, ru.es.jfx.audio.GlowStyle.DEFAULT, 10);
        mainContainer.getChildren().add(levelKnob);

        // The slider is bound to unit.envelope, the same object that setScale writes into.
        final var envelopeTimeLabel = new ru.es.jfx.audio.SliderPane(unit.envelope, ru.es.jfx.audio.GaugeStyle.DEFAULT, sliderHeight);
        envelopeTimeLabel.textColor.set(ColorPalette.orangeRich);
        mainContainer.getChildren().add(envelopeTimeLabel);

        return root;
    }

    @Override
    public ItemContext getContext() {
        return ItemContext.SETTINGS;
    }

    @Override
    public void setText(String curve) {
        // Scans CurveKind values in declaration order and sets unit.mode to the first kind whose
        // key equals the argument. If no key matches, mode is left unchanged.
        for (var kind : CurveKind.values()) {
            if (kind.key.equals(curve)) {
                unit.mode.set(kind);
                break;
            } else {
                continue;
            }
        }
    }

    /**
     * Casts unit.envelope to AudioNode2, so it throws ClassCastException if that field holds
     * another type. It then sets the level to ParamUtils.computeRange(0.1f, scale).
     */
    @Override
    public void setScale(float scale) {
        ((AudioNode2) unit.envelope).level.set(
                ParamUtils.computeRange(0.1f, scale)
        );
    }

    /**
     * Converts the value with FrequencyScale.convert and stores it as the level of unit.release,
     * the parameter the knob shows.
     */
    @Override
    public void setValue(double value) {
        ((AudioNode2) unit.release).level.set(FrequencyScale.convert(value));
    }

    /**
     * Note events are ignored.
     */
    @Override
    public void sendNote(MidiNoteEvent event) {}

    /**
     * A null buffer returns null. Otherwise the same array is passed as both input and output,
     * covering ctx.getLength() frames from offset 0, and the unit's result is returned.
     */
    @Override
    public float[][] processBuffer(float[][] audioData, TimeContext ctx) {
        if (audioData == null) {
            return null;
        }
        return audioData = unit.process(audioData, audioData, 0, ctx.getLength(), ctx);
    }
}
