/*
 * Fills a layer with a track's colour and skips repainting while the size and the colour stay the
 * same.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.Painter;
import com.selrorix.ui.SequencerTrack;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class ChannelController$12 implements Painter {
	final SequencerTrack track;
	double lastWidth=0;
	double lastHeight=0;
	Color lastColor=null;

	@Override
	public void paint(final GraphicsContext gc,final double w,final double h) {
		// Colours are compared by reference, so an equal but distinct Color object still triggers
		// a repaint; TRANSPARENT clears the area instead of filling it.
		if( lastColor != track.color || lastWidth != w || lastHeight != h ){
			lastWidth=w;
			lastHeight=h;
			lastColor=track.color;
			if( track.color == Color.TRANSPARENT )
				gc.clearRect(0,0,w,h);
			else{
				gc.setFill(track.color);
				gc.fillRect(0,0,w,h);
			}
		}

	}

	ChannelController$12(final SequencerTrack track) {
		this.track=track;
	}
}
