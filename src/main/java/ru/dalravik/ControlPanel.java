/*
 * Builds a BorderPane whose center is a horizontal row of six KnobControls, each bound to one
 * parameter of the given ParameterSet2, two of them taken from its envelope. All knobs share size,
 * mode and colors except the third color, which alternates between two decoded style strings.
 */
package ru.dalravik;

import com.selrorix.ui.KnobMode;
import com.selrorix.ui.ListenerList;
import com.selrorix.ui.SampleInterpolator;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public final class ControlPanel extends BorderPane {

	/**
	 * The constructor does all the work and the panel keeps no fields, so the knobs reach the
	 * audio code only through the parameter objects passed to them.
	 */
	public ControlPanel(ParameterSet2 controls) {

		setStyle(ListenerList.decode(""));

		HBox horiz;

		// The HBox gap of 5 spaces the knobs apart; assigning inside setCenter keeps a local
		// handle for adding children.
		setCenter(horiz = new HBox(5));
		horiz.setStyle(SampleInterpolator.decode(""));

		horiz.getChildren().add(new ru.es.jfx.audio.KnobControl(controls.sliderB, Color.TRANSPARENT,
				Color.rgb(224, 117, 217),
				Color.web(ListenerList.decode("")), 40,
				KnobMode.ALTERNATE, true,
				Color.rgb(0, 0, 0)));

		horiz.getChildren().add(new ru.es.jfx.audio.KnobControl(controls.sliderA, Color.TRANSPARENT,
				Color.rgb(224, 117, 217),
				Color.web(SampleInterpolator.decode("")),
				40, KnobMode.ALTERNATE, true,
				Color.rgb(0, 0, 0)));

		horiz.getChildren().add(new ru.es.jfx.audio.KnobControl(controls.sliderC, Color.TRANSPARENT,
				Color.rgb(224, 117, 217),
				Color.web(ListenerList.decode("")), 40,
				KnobMode.ALTERNATE, true,
				Color.rgb(0, 0, 0)));

		horiz.getChildren().add(new ru.es.jfx.audio.KnobControl(controls.choiceParam, Color.TRANSPARENT,
				Color.rgb(224, 117, 217),
				Color.web(SampleInterpolator.decode("")),
				40, KnobMode.ALTERNATE, true,
				Color.rgb(0, 0, 0)));



		horiz.getChildren().add(new ru.es.jfx.audio.KnobControl(controls.envelope.endParam, Color.TRANSPARENT,
				Color.rgb(224, 117, 217),
				Color.web(ListenerList.decode("")), 40,
				KnobMode.ALTERNATE, true,
				Color.rgb(0, 0, 0)));

		horiz.getChildren().add(new ru.es.jfx.audio.KnobControl(controls.envelope.startParam, Color.TRANSPARENT,
				Color.rgb(224, 117, 217),
				Color.web(SampleInterpolator.decode("")),
				40, KnobMode.ALTERNATE, true,
				Color.rgb(0, 0, 0)));
	}
}
