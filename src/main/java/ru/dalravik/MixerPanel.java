/*
 * Builds a panel whose background layer is drawn by GridPainter, with a row of four rotary knobs
 * on top. The knobs are bound to the blend, balance, offset and channelMode settings of a
 * WaveSettings. All four are created with the same colors, size 40, ROTARY mode, track gray 52 and
 * the same configure arguments. They differ only in the setting they control, so a style change
 * must be repeated in all four places.
 */
package ru.dalravik;

import com.shared.BoxStyle;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.TextUtils;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;

import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public final class MixerPanel extends LayeredPane {
   public MixerPanel(WaveSettings settings) {
      this.setStyle(TextUtils.css((Object)""));
      // The painter keeps a reference to this panel, but its paint method draws only from the
      // width and height it is given.
      this.createLayer(new GridPainter(this));
      // The knobs sit 5 px apart in the order they are added.
      HBox box = new HBox(5.0D);
      this.getChildren().add(box);
      box.setStyle(BoxStyle.css(""));
      KnobControl blendKnob = new KnobControl(settings.blend, Color.TRANSPARENT, Color.web(TextUtils.css((Object)"")), Color.web(BoxStyle.css("")), 40, KnobMode.ROTARY, true, Color.rgb(0, 0, 0));
      blendKnob.track.color.set(Color.grayRgb(52));
      blendKnob.configure(15, Color.rgb(50, 50, 50), 1, GlowStyle.SOFT, 10);
      box.getChildren().add(blendKnob);
      // Despite the variable name, this knob is bound to settings.balance.
      KnobControl volumeKnob = new KnobControl(settings.balance, Color.TRANSPARENT, Color.web(TextUtils.css((Object)"")), Color.web(BoxStyle.css("")), 40, KnobMode.ROTARY, true, Color.rgb(0, 0, 0));
      volumeKnob.track.color.set(Color.grayRgb(52));
      volumeKnob.configure(15, Color.rgb(50, 50, 50), 1, GlowStyle.SOFT, 10);
      box.getChildren().add(volumeKnob);
      KnobControl offsetKnob = new KnobControl(settings.offset, Color.TRANSPARENT, Color.web(TextUtils.css((Object)"")), Color.web(BoxStyle.css("")), 40, KnobMode.ROTARY, true, Color.rgb(0, 0, 0));
      offsetKnob.track.color.set(Color.grayRgb(52));
      offsetKnob.configure(15, Color.rgb(50, 50, 50), 1, GlowStyle.SOFT, 10);
      box.getChildren().add(offsetKnob);
      KnobControl channelModeKnob = new KnobControl(settings.channelMode, Color.TRANSPARENT, Color.web(TextUtils.css((Object)"")), Color.web(BoxStyle.css("")), 40, KnobMode.ROTARY, true, Color.rgb(0, 0, 0));
      channelModeKnob.track.color.set(Color.grayRgb(52));
      channelModeKnob.configure(15, Color.rgb(50, 50, 50), 1, GlowStyle.SOFT, 10);
      box.getChildren().add(channelModeKnob);
   }
}
