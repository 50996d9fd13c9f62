package ru.dalravik;

import com.selrorix.ui.DelayLine2;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LocalizerCore;

import ru.es.jfx.audio.LabeledSlider;

import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

    // A box of two labeled sliders.
    public final class ControlBox extends VBox {

        public ControlBox(GainParameters dsp) {
            setStyle(LocalizerCore.decode((Object) ""));

            //
            // Add a labeled slider for level.

            LabeledSlider levelSlider = new LabeledSlider(
                dsp.levelParam,
                Color.TRANSPARENT,
                0,                   // slider justification
                Color.web(DelayLine2.decode("")),      // label    text color
                Color.web(LocalizerCore.decode((Object) "")), // slider track color
                80,
                KnobMode.LINEAR,      // paint mode
                true, Color.rgb(0,0,0)
            );
            levelSlider.nameLabel .setPrefWidth(70);
            levelSlider.valueLabel.setPrefWidth(50);
            getChildren().add(levelSlider);

            //
            // Add a labeled slider for gain.

            LabeledSlider gainSlider = new LabeledSlider(
                dsp.gainParam,
                Color.TRANSPARENT,
                0,                   // slider justification
                Color.web(DelayLine2.decode("")),      // label    text color
                Color.web(LocalizerCore.decode((Object) "")), // slider track color
                80,
                KnobMode.LINEAR,      // paint mode
                true, Color.rgb(0,0,0)
            );
            gainSlider.nameLabel .setPrefWidth(70);
            gainSlider.valueLabel.setPrefWidth(50);
            getChildren().add(gainSlider);

        } // ControlBox.<init>()
    } // ControlBox
