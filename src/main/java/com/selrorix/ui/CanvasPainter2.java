/*
 * Static drawing helpers for a JavaFX GraphicsContext: alternating grid bands mapped through a
 * value range, fading edge shadows, text fitted to a right edge, a drag rectangle, and centred
 * multi-line labels. Text is measured with a throwaway Text node given the context's current font,
 * so callers must set the font before measuring or drawing. The fill colour and text alignment set
 * here stay on the context after each call.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.geometry.Bounds;
import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public final class CanvasPainter2 {

	/**
	 * Stroke colour for the drag rectangle.
	 */
	public static Color axisColor = Color.rgb(96, 96, 96);

	/**
	 * Near-transparent black used to shade every other grid band.
	 */
	public static Color gridFill = Color.rgb(0,0,0,0.03); 
	
	/**
	 * Shades alternate step-wide bands across the range's visible span, clipped horizontally to
	 * 0..maxPos and filled over the full height; step must be nonzero or the modulo throws.
	 */
	public static void fillGridBands(GraphicsContext gc,  int step, double maxPos, double height, ValueRange layoutState) {
		gc.setFill(gridFill);
		long start = layoutState.getMin().longValue();
		long span = layoutState.getSpan().longValue();
		// Rounds the start down to a multiple of step, e.g. min 23 with step 10 gives 20, so the
		// first band begins at or left of the view.
		long value = start - start % (long) step;
		while (value <= start + span) {
			// Only bands starting at an odd multiple of step are filled; with step 10, bands at
			// 10, 30 and 50 are shaded and 20 and 40 stay clear.
			if (!(value % (step * 2) == 0)) {
				double x1 = layoutState.valueToPosition(value, true);
				double x2 = layoutState.valueToPosition(value + (long) step, true);
				// Clipping keeps the first and last bands from reaching past the canvas edges.
				x1 = MathUtils.maxDouble(0, x1);
				x2 = MathUtils.minDouble(x2, maxPos);
				double width = x2 - x1;
				gc.fillRect(x1, 0, width, height);
			}

			value += (long) step;
		}
	}

	/**
	 * Measures s in the context's current font using an off-scene Text node and returns its local
	 * bounds.
	 */
	public static Bounds textBounds(GraphicsContext gc, String s) {
		Text t = new Text(s);
		t.setFont(gc.getFont());

		return t.getBoundsInLocal();
	}

	/**
	 * Draws a fading edge of one-pixel lines, starting from the given side and moving inward,
	 * shifted by the offsets; each line is black with an opacity equal to the remaining size.
	 */
	public static void drawSideShadow(GraphicsContext gc, Side side, double size, double colorStep,
	        int offsetX, int offsetY) {  
		double boundsHeight = gc.getCanvas().getHeight();  
		double boundsWidth = gc.getCanvas().getWidth();    

		double posX = offsetX;
		double posY = offsetY;
		// Bottom and right start at the far edge and step back toward the centre; left and top
		// start at the offset origin and step forward.
		if (side == Side.BOTTOM) {
			posY = boundsHeight + offsetY;   
		} else if (side == Side.RIGHT) {
			posX = boundsWidth + offsetX;  
		}   
		while (size > 0) {    
		// Size drops before each line, so size 0.5 with step 0.25 draws lines at opacity 0.25 and
		// 0; colorStep must be positive for the loop to end, and size minus colorStep must be at
		// most 1 for a valid opacity.
		size -= colorStep;  
		if (size < 0) {
		break;  
		}
		gc.setFill(Color.grayRgb(0, size));    
		if (side == Side.LEFT) {         
		gc.fillRect(posX, posY, 1, boundsHeight);   
		posX += 1; 
		} else if (side == Side.RIGHT) {  
		gc.fillRect(posX, posY, 1, boundsHeight); 
		posX -= 1; 
		} else if (side == Side.TOP) {
		gc.fillRect(posX, posY, boundsWidth, 1);  
		posY += 1;
		} else if (side == Side.BOTTOM) {
		gc.fillRect(posX, posY, boundsWidth, 1); 
		posY -= 1;
		}
		}
	}

	/**
	 * Draws s at x, cutting characters from the end until x plus the text width is at most
	 * maxWidth, so maxWidth acts as an absolute right edge rather than a width measured from x.
	 */
	public static void drawTruncatedText(GraphicsContext gc, String s, double x, double y,
			double maxWidth) {
		Text t = new Text(s);
		t.setFont(gc.getFont());
		Bounds bounds = t.getBoundsInLocal();
		double width = x + bounds.getWidth();
		if (width <= maxWidth) {
			gc.fillText(s, x, y);
		} else {
			// A proportional guess seeds the search: if x plus the full width is 200 and maxWidth
			// is 100, it starts at half the characters, then moves one character at a time.
			double ratio = maxWidth / width;
			int index = (int) (ratio * s.length());
			t.setText(s.substring(0, index));
			bounds = t.getBoundsInLocal();
			width = x + bounds.getWidth();
			if (width <= maxWidth) {
				// Grows while the text still fits, then drops the last character added, which was
				// the first to overflow; this cannot run past the end because the whole string was
				// already found too wide.
				while (width <= maxWidth) {
					index++;
					t.setText(s.substring(0, index));
					bounds = t.getBoundsInLocal();
					width = x + bounds.getWidth();
				}
				t.setText(s.substring(0, index - 1));
			} else {
				// Shrinks until the text fits or is empty; no ellipsis is added.
				while (width > maxWidth && index > 0) {
					index--;
					t.setText(s.substring(0, index));
					bounds = t.getBoundsInLocal();
					width = x + bounds.getWidth();
				}
			}
			gc.fillText(t.getText(), x, y);
		}
	}

	/**
	 * Draws s two pixels right of and two pixels above the given point.
	 */
	public static void drawOffsetText(GraphicsContext gc, String s, double d, double e) {
		gc.fillText(s, d + 2, e - 2);
	}

	/**
	 * Clears the whole canvas, then outlines the handler's current drag box while its pressed
	 * state is true; with a null handler it only clears.
	 */
	public static void drawDragRect(GraphicsContext gc, AbstractMouseDragHandler mouseHandler) {
		gc.clearRect(0, 0, gc.getCanvas().getWidth(), gc.getCanvas().getHeight());
		if (mouseHandler != null && (Boolean) mouseHandler.pressedState.get()) {
			gc.setStroke(axisColor);
			double width = mouseHandler.dragEndX - mouseHandler.clampedX;
			double height = mouseHandler.clampedEndY - mouseHandler.clampedStartY;
			gc.strokeRect(mouseHandler.clampedX, mouseHandler.clampedStartY, width, height);
		}
	}

	/**
	 * Same fading edge as the offset overload, anchored at the canvas origin.
	 */
	public static void drawSideShadow(GraphicsContext gc, Side side, double size, double colorStep) {
		double boundsHeight = gc.getCanvas().getHeight();  
		double boundsWidth = gc.getCanvas().getWidth();    

		double posX = 0;
		double posY = 0;
		if (side == Side.BOTTOM) {
			posY = boundsHeight;   
		} else if (side == Side.RIGHT) {
			posX = boundsWidth;  
		}  
		while (size > 0) {    
		size -= colorStep;  
		if (size < 0) {
		break;  
		}
		gc.setFill(Color.grayRgb(0, size));    
		if (side == Side.LEFT) {         
		gc.fillRect(posX, posY, 1, boundsHeight);   
		posX += 1; 
		} else if (side == Side.RIGHT) {  
		gc.fillRect(posX, posY, 1, boundsHeight); 
		posX -= 1; 
		} else if (side == Side.TOP) {
		gc.fillRect(posX, posY, boundsWidth, 1);  
		posY += 1;
		} else if (side == Side.BOTTOM) {
		gc.fillRect(posX, posY, boundsWidth, 1); 
		posY -= 1;
		}
		}
	}

	/**
	 * Delegates unchanged to the shadow drawing.
	 */
	public static void drawSideBorder(GraphicsContext gc, Side side, double size, double colorStep) {
		drawSideShadow(gc, side, size, colorStep);
	}

	/**
	 * True when x plus the text's width in the current font exceeds maxWidth, the same test
	 * drawTruncatedText uses to decide whether to cut.
	 */
	public static boolean overflows(GraphicsContext gc, String s, double x, double y, double maxWidth) {
		Text t = new Text(s);
		t.setFont(gc.getFont());
		Bounds bounds = t.getBoundsInLocal();
		double width = x + bounds.getWidth();
		return !(width <= maxWidth);
	}

	
	/**
	 * Draws one to four lines centred horizontally in a square of side size at (x, y); five or
	 * more lines collapse into a single line built around the line count.
	 */
	public static void drawLabelLines(GraphicsContext gc, int x, int y, List<String> lines, int size) {
		gc.setTextAlign(TextAlignment.CENTER);

		if (lines.size() == 1) {
			String text = lines.get(0);
			// size / 2 is integer division, so an odd size of 25 centres the text at x + 12.
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() / 2d + size / 2);
		} else if (lines.size() == 2) {
			String text = lines.get(0);
			// Two lines sit at the quarter and three-quarter heights of the square, each lowered
			// by half the font size.
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() / 2d + size / 2 / 2);

			text = lines.get(1);
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() / 2d + size / 2 / 2 * 3);
			 
		} else if (lines.size() == 3) {
			String text = lines.get(0);
			// Three lines are offset by thirds of size from the font-size baseline, each pulled up
			// one pixel more than the line before.
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() - 1 + size / 3 * 0);

			text = lines.get(1);
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() - 2  + size / 3 * 1);

			text = lines.get(2);
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() - 3 + size / 3 * 2);
		} else if (lines.size() == 4) {
			// Four lines are joined in pairs and drawn as two lines, placed as in the two-line
			// case.
			String text = lines.get(0) + QC.anyValidIdentifierName("") + lines.get(1);
			String text2 = lines.get(2) + JR.anyValidIdentifierName("") + lines.get(3);
			
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() / 2d + size / 2 / 2);
            gc.fillText(text2, x + size / 2, y + gc.getFont().getSize() / 2d + size / 2 / 2 * 3);
		} else  {
			String text = QC.anyValidIdentifierName("") + lines.size() + JR.anyValidIdentifierName("");
			gc.fillText(text, x + size / 2, y + gc.getFont().getSize() / 2d + size / 2);
		}

	}

}
