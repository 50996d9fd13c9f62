/*
 * Canvas that paints one column per step of the model's grid and fills the columns whose note
 * belongs to the active scale. The fill colour depends on scale mode and dimming. In scale mode,
 * membership is read from the band property's pitch-class indices instead of from the scale.
 */
package com.selrorix.ui;

import java.util.Set;

import javafx.beans.Observable;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import ru.telledor.binding.ColorPalette;

public final class GridCanvas extends Canvas {

	public final GridModel model;

	public GridCanvas(GridModel model) {
		// Super constructor
		super();
		
		this.model = model;
		
		// Set dimensions
		setWidth(model.width);
		setHeight(model.height);

		// Assign update dependency
		new DependencyBinding2(this, new Observable[] { model.scale, model.octave, model.dimmed, model.inScaleMode }, model);

		model.bandProperty.addListener( new GridChangeListener( this, model));
	}

	public void draw() {
		// Nothing is drawn or cleared until a scale is set.
		if (this.model.scale.get()==null) return;
		
		// Get context
		GraphicsContext gc = getGraphicsContext2D();
		
		// Clear background
		gc.clearRect(0, 0, this.model.width, this.model.height);

		// Prepare brush
		if (this.model.inScaleMode.getValue()) {
			gc.setFill( ColorPalette.greenAccent);
		} else if (!this.model.dimmed.getValue()) {
			gc.setFill(ColorPalette.orangeRich); 
		} else {
			gc.setFill( ColorPalette.cyanBright); 
		}

		// Prepare for drawing
		 int x = 0;
		 int i = 0;
		 // Notes are counted in semitones from the start of the chosen octave, e.g. octave 4
		 // starts at 48.
		 int note = this.model.octave.get() * 12;

		 Set pitches = this.model.bandProperty.getValue().indices;

		// Draw intervals
		while (i <= this.model.stepCount) {
			if (this.model.inScaleMode.getValue()) {
				if (pitches.contains( note%12)) gc.fillRect( x, 0, this.model.cellWidth, this.model.height);

			} else {
				if (this.model.scale.get().contains( new ScaleNote( note))) gc.fillRect( x, 0, this.model.cellWidth, this.model.height);
			}
			
				// Increment intervals
				if ((i%7 == 0) || (i%7 == 1) || (i%7 == 3) || (i%7 == 4) || (i%7 == 5)) {
					note += 2;
				} else {
					note += 1;
				}

				// Increase cell counter
				i++;

				// Increase X position
				x += this.model.cellWidth;

		}
		
	}
}
