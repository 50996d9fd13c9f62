/*
 * Two-option switch control bound to an Integer property. It builds a small track rectangle
 * holding an indicator, beside a vertical stack of labels. Clicks go to a CycleIndexHandler, and
 * each value change runs ShakeOnChange, which moves the indicator and calls updateStyles to
 * highlight the label whose index equals the value.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;

public final class SegmentSwitch extends StackPane {
	public Property valueProperty;
	public Label[] labels;
	private static final int 
	BUTTON_HEIGHT = 22, INDICATOR_HEIGHT = 8;
	private static final int BUTTON_WIDTH = 16;


	public SegmentSwitch ( final Property value, String... labelStrings
			) {
		this.valueProperty = value;
		this.setCursor(Cursor.HAND);

		// Only exactly two label strings build the content. Any other count leaves the pane empty,
		// with labels unset and no handlers attached.
		if(labelStrings.length == 2) {
			HBox inner = new HBox(5);
			inner.setStyle(SpectrumWindow.
					decode("")
					);
			StackPane indicatorContainer = new StackPane();
			inner.getChildren().add(indicatorContainer);
			Rectangle btn = new Rectangle(BUTTON_WIDTH, BUTTON_HEIGHT);
			btn.setStyle(UndoHistory.
					decode(""));
			indicatorContainer.getChildren().addAll(btn);

			// The indicator is 5 px narrower than the 16 px button and 8 px tall. ShakeOnChange
			// moves it vertically inside this container.
			Rectangle indicator = new Rectangle(BUTTON_WIDTH-5, INDICATOR_HEIGHT);
			indicator.setStyle(SpectrumWindow
					.decode(""));
			indicator.getStyleClass().
			addAll(UndoHistory
					.decode(""));
			indicatorContainer.getChildren().add(indicator);

			VBox labelContainer = new VBox();
			labelContainer.setStyle(SpectrumWindow
					.decode(""));

			int index = 0;
			// Label positions follow the order of labelStrings, and updateStyles compares those
			// positions with the property value.
			this.labels = new Label[labelStrings.length];

			for(String item : labelStrings) {
				Label newLabel = 
					new Label(item);
				newLabel.getStyleClass().addAll(
						UndoHistory
						.decode(""), 
						SpectrumWindow
						.decode(""));
				labels[index++] = newLabel;
				labelContainer.getChildren().add(newLabel);
			}

			inner.getChildren().addAll(labelContainer);        

			this.getChildren().add(inner);

			this.addEventHandler(MouseEvent.MOUSE_CLICKED, 
					new CycleIndexHandler(this, value, labelStrings));
			
			// The listener gets the indicator so that each value change can move it and restyle
			// the labels.
			value.addListener(new ShakeOnChange(this, true, indicator));
		}
	}
	public void updateStyles() {
		int index = 0;
		while(index < labels.length) {
			// The property must hold an Integer. For example, value 1 gives labels[1] the selected
			// style and labels[0] the other style.
			if (index == ((Integer) valueProperty.getValue()).intValue()) {
				labels[index].setStyle(UndoHistory
                        .decode(""));
		} else {
			labels[index].setStyle(SpectrumWindow
                    .decode(""));
		}
			  index++;
		}
	}
}
