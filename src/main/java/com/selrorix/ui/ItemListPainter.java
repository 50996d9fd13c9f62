/*
 * Paints items as text in fixed-height rows that fill fixed-width columns (alpha wide), scrolled
 * horizontally by the pane's offset, and highlights the selected item. It writes back rows per
 * column, column count and a derived zoom value into the pane for other code to read. With no list
 * it shows the owner's title instead, and after the items the owner's controller may paint an
 * overlay.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

public final class ItemListPainter implements Painter {
	public final ScrollablePanel scrollPanel;
	public final ChartPane pane;

	public ItemListPainter(ChartPane chartPane, ScrollablePanel supplier) {
		pane = chartPane;
		scrollPanel = supplier;
	}

	public void paint(GraphicsContext gc, double width, double height) {
		gc.setFill(pane.gridColor);
		gc.fillRect(0.0D, 0.0D, width, height);
		// An empty list leaves only the background; the title is drawn only when the list is null.
		if(pane.items == null || pane.items.size() == 0) {
			if(pane.items == null && pane.owner.title != null) {
				gc.setFill(Color.WHITE);
				gc.setFont(Fonts.labelFont);
				gc.setTextAlign(TextAlignment.CENTER);
				gc.fillText(pane.owner.title, width / 2.0D, height / 2.0D);
			}

		} else {
			gc.setFont(Fonts.captionFont);
			gc.setTextAlign(TextAlignment.LEFT);
			pane.lastIndex = (int) (height / pane.spacing);
			// Returning here keeps the division below from dividing by zero when a row is taller
			// than the canvas.
			if(pane.lastIndex == 0)
				return;
			else {
				// Integer division. Example: height 100 and spacing 20 give 5 rows; 23 items give
				// 4 here; width 300 with alpha 100 fits 3 columns, so 4 - 3 + 1 = 2 goes to
				// boundedInt and is then multiplied by alpha.
				pane.dragIndex = pane.items.size() / pane.lastIndex;
				int maxDrawable = (int) (width / pane.alpha);
				pane.zoom.set(MathUtils.boundedInt(0, pane.dragIndex - maxDrawable + 1) * pane.alpha);
				// Drawing starts at the first column touched by the offset: offset 150 with alpha
				// 100 gives column 1, x = -150 + 100 = -50, first item 1 * 5 = 5.
				int firstVisibleGroup = (int) (((Number) pane.offset.get()).doubleValue() / pane.alpha);
				double xPos = -((Number) pane.offset.get()).doubleValue();
				double yPos = 0.0D;
				int selectedIndex = pane.items.indexOf(pane.owner.selectionModel.getSelectedItem());
				xPos += firstVisibleGroup * pane.alpha;
				int itemIndex = firstVisibleGroup * pane.lastIndex;

				// Drawing one column past each edge covers columns that are cut off at either
				// side.
				for(int group = firstVisibleGroup; group <= firstVisibleGroup + maxDrawable + 1; ++group) {
					gc.setFill(pane.gridColor);
					gc.fillRect(xPos - 10.0D, 0.0D, pane.alpha, height);
					if(itemIndex >= pane.items.size())
						break;

					yPos = 0.0D;
					gc.setFill(Color.WHITE);

					// yPos advances before the text, so each label sits 2 pixels above its row's
					// bottom; indexOf gives -1 when nothing is selected, so no row is highlighted
					// then.
					for(int row = 0; row < pane.lastIndex; ++row) {
						if(itemIndex == selectedIndex) {
							gc.setFill(pane.axisColor);
							gc.fillRect(xPos, yPos, pane.alpha, pane.spacing);
							gc.setFill(Color.WHITE);
						}

						yPos += pane.spacing;
						FileNode node = (FileNode) pane.items.get(itemIndex);
						gc.fillText(node.getText(), xPos + 2.0D, yPos - 2.0D);
						++itemIndex;
						if(itemIndex >= pane.items.size())
							break;
					}

					xPos += pane.alpha;
				}

				CanvasPainter2.drawSideBorder(gc, Side.LEFT, 0.25D, 0.02D);
				CanvasPainter2.drawSideBorder(gc, Side.RIGHT, 0.25D, 0.02D);
				// The overlay is painted last, above items and borders, and only while something
				// is selected.
				if(pane.owner.controller != null && pane.owner.selectionModel.getSelectedItem() != null)
					pane.owner.controller.paint(gc, width, height);
			}
		}
	}

}
