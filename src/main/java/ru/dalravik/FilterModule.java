/*
 * Scales every channel of each audio block by one volume controller and shows that controller as a
 * single knob. The constructor creates the controller. processBuffer reads its signal before
 * handing the block to the superclass. createPane binds the knob to its control.
 */
package ru.dalravik;

import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.ItemContext;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.Playback;
import com.selrorix.ui.TextResources;
import com.selrorix.ui.VolumeController;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import ru.es.audio.basics.PowerParameters;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;

public final class FilterModule extends PaneParameter {
   VolumeController volume;

   @Override
   public float[][] processBuffer(float[][] buffers, TimeContext context) {
      // The block is scaled in place before the superclass call, so the superclass receives the
      // already scaled samples.
      FloatArrayUtils.scaleBuffers(buffers, this.volume.signal);
      return super.processBuffer(buffers, context);
   }

   public FilterModule(DeviceModel device, Playback playback) {
      super(device, playback);
      // Starts at 1.0 with this module as owner; the volume field is set here because
      // processBuffer and createPane both dereference it.
      this.volume = new VolumeController(1.0F, TextResources.decode((Object) ""), PowerParameters.PARAMS, MathUtils.decode(""), this, 16);
   }

   @Override
   public ItemContext getContext() {
      return ItemContext.COMMON;
   }

   @Override
   public Pane createPane() {
      BorderPane pane = new BorderPane();
      pane.setStyle(TextResources.decode((Object) ""));
      HBox box;
      pane.setCenter(box = new HBox(5.0D));
      box.setStyle(MathUtils.decode(""));
      KnobControl knobControl;
      (knobControl = new KnobControl(this.volume.control, Color.TRANSPARENT, Color.web(TextResources.decode((Object) "")), Color.web(MathUtils.decode("")), 40, KnobMode.STANDARD, true, Color.rgb(0, 0, 0))).knob.colorProperty.set(Color.grayRgb(52));
      // The knob's own grey colour is set in the same statement that builds it, and configure then
      // applies the rest of the styling before it joins the box.
      knobControl.configure(15, Color.rgb(50, 50, 50), 1, GlowStyle.STANDARD, 10);
      box.getChildren().add(knobControl);
      return pane;
   }
}
