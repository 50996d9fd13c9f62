/*
 * Lays out a centered, 5 px spaced row of three labeled linear sliders, bound in order to the
 * volume, mod and choice controls of a ParameterSet.
 */
package ru.dalravik;

import com.selrorix.ui.KnobMode;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ResizeController;
import com.shared.SliderStyle;
import ru.es.jfx.audio.LabeledSlider;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public final class ParameterPanel extends BorderPane {
   public Node createKnob(ParamControl control) {
      // Each call builds a new slider with identical styling: width 80, KnobMode.LINEAR and the
      // pink accent rgb(255,165,242). Only the bound control differs.
      return new LabeledSlider(control, Color.web(ResizeController.css("")), 0, Color.rgb(255, 165, 242), Color.web(SliderStyle.css((Object)"")), 80, KnobMode.LINEAR, true, Color.rgb(0, 0, 0));
   }

   public ParameterPanel(ParameterSet parameterSet) {
      this.setStyle(ResizeController.css(""));
      HBox box;
      this.setCenter(box = new HBox(5.0D));
      box.setStyle(SliderStyle.css((Object)""));
      box.getChildren().add(this.createKnob(parameterSet.volumeParam));
      box.getChildren().add(this.createKnob(parameterSet.modParam));
      box.getChildren().add(this.createKnob(parameterSet.choiceParam));
   }
}
