/*
 * Repaints the whole header canvas on every paint call. Tick positions are converted to pixels
 * through view.model.toPixel. The two ParamBinding hit areas are moved to wherever their markers
 * are drawn, so input handling can find them at the painted spots. Drawing order matters: the
 * hover tint and side shadows come last, so they cover everything beneath.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;
import ru.telledor.binding.ColorPalette;

// Paints the timeline header overlay: the active track's end markers, bars under the selected items,
// the cursor and hover markers, measure ticks, and a tint while the mouse hovers over the view
public final class ViewportOverlayPainter
        implements Painter {

	public final CursorState timeline;
	public final ParamBinding startMarker;
	public final ParamBinding endMarker;
	public final TimelineView2 view;

	@Override
	public void paint(GraphicsContext gc, double w, double h) {

		// Both values are truncated to ints; together they define the visible tick range from
		// startPosition to startPosition + viewWidth.
		int startPosition = view.model.getMin().intValue();
		int viewWidth = view.model.getSpan().intValue();

		// Clear the canvas before repainting
		gc.clearRect(0, 0, w, h);

		SequenceTrack activeTrack = (SequenceTrack) view.activeItem.get();

		if (activeTrack != null) {

			if (view.layerVisible.get()) {
				// Arrow marker placed just left of the cursor position
				double startX = view.model.toPixel(timeline.cursorPosition.get(), true);
				// h / 1.75 is the arrow width, and the arrow's base sits at the cursor pixel with
				// its tip to the left; with h = 21 the arrow is 12 px wide.
				startX -= h / 1.75;
				gc.setFont(Fonts.smallFont);
				gc.setFont(Fonts.tinyFont);
				// When the length property equals the track's tick length, the fill is switched to
				// DIMGRAY before the arrow is drawn; otherwise the arrow stays CORAL.
				if ((Integer) activeTrack.lengthProperty.get() == activeTrack.getLengthTicks()) {
					gc.setFill(Color.CORAL);
					gc.setTextAlign(TextAlignment.RIGHT);
					gc.fillText(PerfBench.text(""), startX - 3, 10);
					gc.setFill(Color.DIMGRAY);
				} else {
					gc.setFill(Color.CORAL);
					gc.setTextAlign(TextAlignment.RIGHT);
					gc.fillText(StreamSocketClient.text(""), startX - 3, 10);
				}
				gc.fillPolygon(
					new double[] { startX + h / 1.75, startX, startX + h / 1.75 }, new double[] { 2, h / 2, h - 2 }, 3);

				// The hit area is 20 px wide, starting 15 px left of the arrow tip.
				startMarker.setBounds(startX - 15,0,20,h);
			} else {
				// Move the marker's hit area off screen
				startMarker.setBounds(-1000,-1000,0,0);
			}

			// The end label is anchored at the cursor while the layer is visible, otherwise at the
			// track's length.
			double endX = view.model.toPixel(
				(view.layerVisible.get()) ? timeline.cursorPosition.get() : activeTrack.getLengthTicks(), true);

			// The label is drawn in every case except when the lengths match and the layer is
			// visible.
			if (!((Integer) activeTrack.lengthProperty.get() == activeTrack.getLengthTicks() && view.layerVisible.get())) {
				gc.setTextAlign(TextAlignment.CENTER);
				if (view.layerVisible.get()) {
					// The label is shifted left by 80 or 50 px; the 80-px box is then centred on
					// endX, spanning endX - 40 to endX + 40.
					endX -= 80;
				} else{
					endX -= 50;
				}
				// Draw label background
				gc.setFill(Color.grayRgb(110));
				gc.setStroke(Color.grayRgb(30));
				gc.fillRoundRect(endX - 80 / 2, 2, 80, h - 4, 6, 6);
				gc.strokeRoundRect(endX - 80 / 2, 2, 80, h - 4, 6, 6);
				gc.setFill(Color.grayRgb(230));
				gc.setFont(Fonts.tinyFont);
				gc.fillText(PerfBench.text(""), endX, 11);

				// The hit area matches the drawn box; when no label is drawn, endMarker keeps its
				// previous bounds.
				endMarker.setBounds(endX - 80 / 2, 2, 80,h - 4);
			}
		}

		gc.setLineWidth(1);

		// Draw bars under the selected items
		Color selectedItemColor = Color.rgb(149, 96, 20);
		gc.setFill(selectedItemColor);
		if (view.selectedItems != null) {
			for (ItemsSource itemsSource : view.selectedItems) {
				for (ItemBase item : (Iterable<ItemBase>) itemsSource.getItems()) {
					// This is an inclusive overlap test, so an item that ends exactly at
					// startPosition still gets a bar.
					if (item.start.get() + item.length.get() >= startPosition &&
						item.start.get() <= startPosition + viewWidth) {
						int startX = (int) view.model.toPixel(item.start.get(), true);
						int endX = (int) view.model.toPixel(item.start.get() + item.length.get(), true);

						// Each bar is 2 px tall at y = 7, spanning the item's start to end pixels.
						gc.fillRect(startX, 7, endX - startX, 2);
					}
				}
			}
		}

		int layout = view.layout.get();

		// Cursor marker
		if (view.cursorMode.getValue() == 1) {
			gc.setFill(ColorPalette.purpleAccent);
			// Cursor mode 1 draws a right-pointing arrow whose flat side is at the selected index.
			int cursorX = (int) view.model.toPixel(((Number) view.selectedIndex.getValue()).doubleValue(), true);
			gc.fillPolygon(
					new double[] { cursorX, cursorX + h / 1.75, cursorX }, new double[] { 2, h / 2, h - 2 }, 3);
		}

		// Hover marker, unless it sits on the selected position
		if (TimelineView2.getHoverPosition(view)  != -1 && TimelineView2.getHoverPosition(view)  != view.selectedIndex.getValue()) {
			gc.setFill(ColorPalette.tintLight);
			int hoverPosition = (int) view.model.toPixel(TimelineView2.getHoverPosition(view) , true);
			gc.fillPolygon(new double[] { hoverPosition, hoverPosition + h / 1.75, hoverPosition },
					new double[] { 2, h / 2, h - 2 }, 3);
		}
		if ((Boolean) view.layer.active.get()) {
			gc.setStroke(ColorPalette.grayShade);
			gc.setTextAlign(TextAlignment.CENTER);
			int measureSize = 192;
			// Starts at startPosition rounded down to a multiple of layout; for example, start 500
			// with layout 192 gives ticks at 384, 576 and so on.
			for (long measure = startPosition - startPosition % layout; measure <= startPosition
					+ viewWidth; measure += layout) {
				double measureX = view.model.toPixel(measure, true);
				// The measure number uses a fixed 192, not layout, so any measure below 192 counts
				// as measure 0 and gets no tick.
				long measureNumber = measure / measureSize;
				if (measureNumber != 0) {
					gc.strokeLine(measureX, h - 5, measureX, h);
				}
			}
		}
		// The faint white tint covers everything painted so far while the mouse hovers over the
		// view.
		if (view.isHover()){
			gc.setFill(ColorPalette.whiteFaint);
			gc.fillRect(0,0, w,h);
		}

		CanvasPainter2.drawSideShadow(gc, Side.LEFT, 0.2, 0.02);
		CanvasPainter2.drawSideShadow(gc, Side.RIGHT, 0.2, 0.02);
	}

	public ViewportOverlayPainter(TimelineView2 view,CursorState timeline,ParamBinding startMarker,ParamBinding endMarker) {
		this.view = view;
		this.timeline = timeline;
		this.startMarker = startMarker;
		this.endMarker = endMarker;
	}
}
