/*
 * Builds a dynamics editor panel. The constructor fixes the history length at 350 and sets
 * starting levels for attack, knee, release and threshold. createPane lays out a history graph
 * drawn by GraphPainter, a vertical threshold slider, and a column holding labels and two knobs.
 * The graph layer's preferred width equals historyLength, so a full history takes one pixel column
 * per entry.
 */
package com.selrorix.ui;

import javafx.geometry.Orientation;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.es.jfx.audio.ESFXLineRegulator.ESFXLineRegulatorStyle;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.LineRegulator;

    public final class DynamicsEditorPane extends DynamicsPanel {
        public Pane createKnob(ParameterControl control) {
            // Two knob colours come from decoded style strings. The knob face is then set to mid
            // grey and given 20 ticks.
            KnobControl knob = new KnobControl(control, Color.TRANSPARENT, Color.web(UICore.decode("")), Color.web(StyleBuilder.decode("")), 40, KnobMode.CIRCULAR, true, Color.rgb(230, 230, 230));

            knob.knob.colorProperty.set(Color.grayRgb(166));
            knob.addTicks(20, Color.grayRgb(40), 2, GlowStyle.DEFAULT, 10);

            return knob;
        }

        public DynamicsEditorPane(MainWindow window, DeviceModel device, Playback playback) {
            super(window, device, playback);
            // historyLength also sets the graph layer's preferred width in createPane.
            historyLength = 350;

            ((AudioNode2) attackControl).level.setValue(0f);
            ((AudioNode2) kneeControl).level.setValue(1f);
            ((AudioNode2) releaseControl).level.setValue(CurveUtils.curveValue(CurveType.POWER, 0.08f));

            ((AudioNode2) thresholdControl).level.setValue(
                     AudioMath.normalizePow(1, floorLevel, 2, NormalizingPow.Pow2)
            );
        }

        @Override
        public Color getColor() {
            return Color.web(UICore.decode(""));
        }

        @Override
        public Pane createPane() {
            BorderPane pane = new BorderPane();

            pane.setStyle(StyleBuilder.decode(""));
            HBox topRow;
            pane.setCenter(topRow = new HBox(3));
            LayeredPane layer1;
            topRow.getChildren().add(layer1 = new LayeredPane());



            // The slider drives the threshold control, and installEvents wires the control's model
            // to the slider.
            LineRegulator lineRegulator = new LineRegulator(thresholdControl, Orientation.VERTICAL, ESFXLineRegulatorStyle.ArrowToLeftOrTop);
            lineRegulator.installEvents(lineRegulator, thresholdControl.getModel());
            topRow.getChildren().add(lineRegulator);

            layer1.setPrefSize(historyLength, 220);
            // The layer painted by GraphPainter is kept in meterLayer.
            meterLayer = layer1.createLayer(new GraphPainter(this));



            VBox v;
            topRow.getChildren().add(v = new VBox(5));


            // valueLabel1 is created before curveLabel2 but added after it. The column therefore
            // reads: second label, threshold value, input-meter knob, release knob.
            StyledLabel valueLabel1 = new StyledLabel(thresholdControl, CaseMode.UPPER);
            valueLabel1.setStyle(UICore.decode(""));


            StyledLabel curveLabel2 = new StyledLabel(StyleBuilder.decode(""));
            curveLabel2.setStyle(UICore.decode(""));
            v.getChildren().add(curveLabel2);

            v.getChildren().add(valueLabel1);
            v.getChildren().add( createKnob( inputMeter.control ) );

            v.getChildren().add(createKnob(releaseControl));

            return pane;
        }

    }
