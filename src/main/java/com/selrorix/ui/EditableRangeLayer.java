/*
 * A pane layer that implements ValueRange over its own state and carries four draggable handles,
 * each a ParamBinding whose float parameter writes into one of the layer's shared properties. The
 * constructor builds every property, binds the handles to properties, attaches change listeners,
 * creates a rendering layer and registers one DependencyBinding over the visual properties. It
 * then routes all mouse events to a RangeDragHandler. The ValueRange getters read back the layer
 * count, the two index properties and the pane width, while the enabled property decides whether
 * the top handle sits in the listeners list.
 */
package com.selrorix.ui;

import java.util.List;

import com.renmenia.SampleBuffer;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

import javolution.util.FastTable;

import ru.telledor.binding.ColorPalette;

public final class EditableRangeLayer extends LayeredPane implements ValueRange {
   /**
    * Starts as an empty FastTable; ToggleListListener adds topHandle here when enabled becomes
    * true and removes it when enabled becomes false.
    */
   public List listeners;
   public ValueSupplier renderer;
   // the document whose sample is shown, which plays it
   public Document2 player;
   public SharedProperty<Boolean> isActive = new SharedProperty(false);
   public SharedProperty<Boolean> enabled = new SharedProperty(false);
   public SharedProperty<Number> leftInset;
   public SharedProperty<Number> topInset;
   public ParamBinding leftHandle;
   public ParamBinding topHandle;
   public ParamBinding bottomHandle;
   public ParamBinding rightHandle;
   public SharedProperty<Number> heightValue;
   public SharedProperty<Number> widthValue;
   public SharedProperty<Integer> indexValue;
   public SharedProperty<Integer> selectedIndex;
   public SharedProperty<Boolean> scaleValue;
   public SharedProperty<Boolean> showGuides;
   public SharedProperty<Boolean> visibleFlag;
   public SharedProperty<Paint> lineColor;
   public SharedProperty<Paint> strokeColor;
   public SharedProperty<Paint> fillColor;
   public SharedProperty<Integer> gridSize;
   public SharedProperty<Boolean> draggable;
   public int layerCount;
   /**
    * Created in the constructor from a SpectrumRenderer built on this layer, right after
    * layerCount is set to 0.
    */
   public ChartUpdateTask layer;

   /**
    * Delegates to positionToValue with the same arguments and adds no conversion of its own.
    */
   public double positionFor(long position, boolean includeMin) {
      return positionToValue(position, includeMin);
   }

   /**
    * Same effect as setLayerSupplier: both replace the supplier that getAdjustables reads.
    */
   public void setRenderer(ValueSupplier renderer) {
      this.renderer = renderer;
   }

   public EditableRangeLayer() {
      this.leftInset = new SharedProperty(0.0F);
      this.topInset = new SharedProperty(0.0F);
      this.heightValue = new SharedProperty(0.0F);
      this.widthValue = new SharedProperty(0.0F);
      this.indexValue = new SharedProperty(0);
      this.selectedIndex = new SharedProperty(0);
      this.scaleValue = new SharedProperty(false);
      this.showGuides = new SharedProperty(false);
      this.visibleFlag = new SharedProperty(false);
      this.lineColor = new SharedProperty(Color.BLACK);
      this.strokeColor = new SharedProperty(ColorPalette.tintDark);
      this.fillColor = new SharedProperty(ColorPalette.tintDark);
      this.gridSize = new SharedProperty(20);
      this.draggable = new SharedProperty(true);
      this.listeners = new FastTable();
      this.leftHandle = new ParamBinding(new FloatParameter2());
      this.topHandle = new ParamBinding(new FloatParameter2());
      this.bottomHandle = new ParamBinding(new FloatParameter2());
      this.rightHandle = new ParamBinding(new FloatParameter2());
      // All four handles get the same sensitivity of 5.0 and, below, the same resize cursor.
      this.leftHandle.sensitivity = 5.0D;
      this.topHandle.sensitivity = 5.0D;
      this.bottomHandle.sensitivity = 5.0D;
      this.rightHandle.sensitivity = 5.0D;
      this.leftHandle.cursor = Cursor.W_RESIZE;
      this.topHandle.cursor = Cursor.W_RESIZE;
      this.bottomHandle.cursor = Cursor.W_RESIZE;
      // After the cursors, each handle's FloatParameter2 gets its value2 property: left to
      // heightValue, top to topInset, bottom to leftInset and right to widthValue. The casts
      // cannot fail because the holders were created as FloatParameter2 just above.
      this.rightHandle.cursor = Cursor.W_RESIZE;
      ((FloatParameter2)this.leftHandle.holder).value2 = this.heightValue;
      ((FloatParameter2)this.topHandle.holder).value2 = this.topInset;
      ((FloatParameter2)this.bottomHandle.holder).value2 = this.leftInset;
      ((FloatParameter2)this.rightHandle.holder).value2 = this.widthValue;
      // isActive and enabled come from their field initializers, so both already hold false when
      // these listeners attach. No toggle has fired yet, and topHandle stays out of listeners
      // until enabled is set to true.
      this.isActive.addListener(new ActiveChangeListener(this));
      this.enabled.addListener(new ToggleListListener(this));
      this.showGuides.addListener(new GuidesChangeListener(this));
      this.visibleFlag.addListener(new SelectionListener5(this));
      // getCurrent reports this field, so the range's current value is 0 until something changes
      // it.
      this.layerCount = 0;
      this.layer = this.createLayer(new SpectrumRenderer(this));
      // Constructed only after every listed property exists; the binding object is not kept in a
      // field.
      new DependencyBinding(this, this.isActive, this.showGuides, this.strokeColor, this.heightValue, this.leftInset, this.enabled, this.visibleFlag, this.topInset, this.draggable, this.indexValue, this.scaleValue, this.lineColor, this.widthValue);
      RangeDragHandler adapter = new RangeDragHandler(this, this, this, null);
      // MouseEvent.ANY makes the adapter receive every mouse event type that reaches this pane,
      // such as press, drag, release and move.
      this.addEventHandler(MouseEvent.ANY, adapter);
   }

   @Override
   public Number getCurrent() {
      return this.layerCount;
   }

   @Override
   public Number getSpan() {
      // The span is the selectedIndex property's value, which starts at 0.
      return (Number)this.selectedIndex.get();
   }

   @Override
   public Double getLength() {
      // The length is the pane's current width in pixels, which stays 0 until the pane has been
      // laid out.
      return this.getWidth();
   }

   @Override
   public Number getDefault() {
      return 0;
   }

   @Override
   public void setValue(Number value) {
   }

   @Override
   public Number getMin() {
      // The minimum is the indexValue property, initially 0.
      return (Number)this.indexValue.get();
   }

   public void setLayerSupplier(ValueSupplier renderer) {
      this.renderer = renderer;
   }

   public final Adjustable[] getAdjustables() {
      // Returns null when no supplier was set; otherwise the supplier's value must be an
      // Adjustable array or the cast throws ClassCastException.
      return this.renderer == null ? null : (Adjustable[])this.renderer.get();
   }
}
