/*
 * Timeline pane built on a RangeValue model whose value follows the pane width, with observable
 * properties for hover, selection, zoom, grids and editing. The constructor builds a resize drag
 * handle and a hand click handle, gives both to an overlay layer and a mouse handler that receives
 * every mouse event, and keeps the drag cursor state bound to the length of the track set as
 * activeItem. Tick and x conversions delegate to the model.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;

public final class TimelineView2 extends LayeredPane {
   public final RangeValue model = new RangeValue();
   public final ListenerList interaction = new ListenerList();
   public final Property hoverIndex = new SharedProperty(1);
   public final SharedProperty<Integer> selectedIndex = new SharedProperty(0);
   public ChartUpdateTask layer;
   public Property selection;
   public List<ItemsSource> selectedItems;
   public ValueSupplier<Integer> layout;
   public final SharedProperty activeItem = new SharedProperty((Object)null);
   private double zoomScale = 0.0D;
   public final SharedProperty drawTimeGrids;
   public final SharedProperty<Boolean> layerVisible;
   /**
    * position is the same property object as selectedIndex, so changing either changes both.
    */
   public final Property position = this.selectedIndex;
   public final SharedProperty<Integer> cursorMode = new SharedProperty<>(Integer.valueOf(1));
   public final SharedProperty scale = new SharedProperty(0.0d);
   public final SharedProperty rate = new SharedProperty((Object)null);
   public final ZoomModel zoom = new ZoomModel();
   public final SharedProperty editorState = new SharedProperty((Object)null);
   public final SharedProperty editable = new SharedProperty(false);
   public SharedProperty gridStep;
   public Object snapping;

   public void setDrawTimeGrids(Boolean drawTimeGrids) {
      this.drawTimeGrids.set(drawTimeGrids);
   }

   public SharedProperty drawTimeGridsProperty() {
      return this.drawTimeGrids;
   }

   public static double setZoomScale(TimelineView2 timeline, double zoomScale) {
      return timeline.zoomScale = zoomScale;
   }

   public Boolean getDrawTimeGrids() {
      return (Boolean)this.drawTimeGrids.get();
   }

   /**
    * Delegates to model.positionToValue; toTick below delegates to valueToPosition.
    */
   public double toCanvasX(long tick, boolean offsetMin) {
      return this.model.positionToValue(tick, offsetMin);
   }

   public double toTick(double x, boolean offsetMin) {
      return this.model.valueToPosition(x, offsetMin);
   }

   public Number getEndTick() {
      return this.model.getMax();
   }

   public TimelineView2() {
      // These final properties have no field initializer, so the constructor must assign them,
      // with grids on and the layer hidden.
      this.drawTimeGrids = new SharedProperty(true);
      this.layerVisible = new SharedProperty(false);
      this.selection = new SharedProperty();
      // The drag handle's getStep reads this supplier on every call.
      this.layout = new ZoomStepProvider(this.model);
      // The model's value is the pane's width property, so resizing the pane updates the model.
      this.model.valueProperty = this.widthProperty();
      this.model.span.setSpan(1728);
      this.model.span.setMax(3072);
      CursorState handleCursor = new CursorState();
      CursorState trackCursor = new CursorState();
      // keep the drag cursor bound to whichever track is currently active
      this.activeItem.addListener((ChangeListener)((observable, oldTrack, newTrack) -> {
         if (oldTrack != null) {
            // Unbinding from the old track first keeps the cursor linked to only one track length
            // at a time.
            trackCursor.cursorProperty.unbindBidirectional(((SequenceTrack)oldTrack).lengthProperty);
         }

         trackCursor.cursorProperty.bindBidirectional(((SequenceTrack)newTrack).lengthProperty);
      }));
      LinkedTimelineDragHandle dragHandle = new LinkedTimelineDragHandle(this, trackCursor);
      dragHandle.cursor = Cursor.W_RESIZE;
      // The drag handle's scale follows the model span's scale, and its minimum value is set to
      // 12.
      dragHandle.scale.bind(this.model.span.scale);
      dragHandle.minValue.set(12.0D);
      ParamBinding clickHandle = new ParamBinding(handleCursor);
      clickHandle.cursor = Cursor.HAND;
      this.layer = this.createLayer(new ViewportOverlayPainter(this, trackCursor, dragHandle, clickHandle), this.model.span.scale, this.selectedIndex, this.hoverIndex, this.hoverProperty(), trackCursor.cursorProperty, this.layerVisible);
      SnapHandleMouseHandler mouseHandler = new SnapHandleMouseHandler(this, this, this.model, RangeValue.createDefault(), dragHandle, clickHandle);
      // Registering for MouseEvent.ANY gives the snap handler every mouse event type.
      this.addEventHandler(MouseEvent.ANY, mouseHandler);
   }

   public void updateLayers() {
      // layer is created in the constructor, so it is non-null here.
      this.layer.refresh();
   }

   public static int getHoverPosition(TimelineView2 timeline) {
      // hoverIndex starts at 1 and may hold any Number; intValue truncates it.
      return ((Number)timeline.hoverIndex.getValue()).intValue();
   }

   public static void setHoverPosition(TimelineView2 timeline, int position) {
      timeline.hoverIndex.setValue(position);
   }

   public static double getZoomScale(TimelineView2 timeline) {
      return timeline.zoomScale;
   }
}
