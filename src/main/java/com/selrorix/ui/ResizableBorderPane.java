/*
 * Border pane used as a drag handle that either resizes a stage or drives a value property. Both
 * paths go through build, which styles the pane and creates a drag control bound to the property
 * within min and max. The stage constructor mirrors the stage's height or width into a shared
 * property and writes changes back through stage listeners, so the two stay in step in both
 * directions.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

@Deprecated
public final class ResizableBorderPane extends BorderPane {

	public ResizableBorderPane(Property valueProperty, boolean isHorizontal, boolean inverse,
			double min, double max, boolean fixed) {

		build(valueProperty, isHorizontal, inverse, min, max, fixed);
	}

	private void build(Property valueProperty, boolean isHorizontal, boolean inverse,
			double min, double max, boolean fixed) {
		DragValueControl dragStateControl;
		Pane pane = new Pane();
		if (isHorizontal) {
			setStyle(EL.anyValidIdentifierName("")); 

			if (fixed) {
				pane.setStyle(Afm.anyValidIdentifierName(""));
			}
		} else {
			setStyle(EL.anyValidIdentifierName(""));
			if (fixed) {
				pane.setStyle(Afm.anyValidIdentifierName(""));
			}
		}
		setCenter(pane);
		dragStateControl = new DragValueControl(this, !isHorizontal, valueProperty,
		        inverse, min, max, 1, 1);
		dragStateControl.enabled = false;

	}

	public ResizableBorderPane(Stage stage, Anchor anchor, double minMove,
			double maxMove, boolean drawDash) {

		// Top and bottom anchors control the height with a horizontal handle, and only top is
		// passed as inverse; any anchor not handled here leaves the pane without content or a drag
		// control.
		if (anchor == Anchor.BOTTOM
		        || anchor == Anchor.TOP) {
			SharedProperty property = new SharedProperty(stage.getHeight());
			stage.heightProperty().addListener(new DoubleSync(this, property));
			property.addListener(new StageHeightListener(this, stage, anchor));
			build(property, true, anchor == Anchor.TOP, minMove, maxMove,
			        drawDash);
		}
		
		// Left and right anchors control the width with a vertical handle, and only left is passed
		// as inverse.
		if (anchor == Anchor.RIGHT || anchor == Anchor.LEFT) {
			SharedProperty property = new SharedProperty(stage.getWidth());
			stage.widthProperty().addListener(new DoubleSyncListener3(this, property));
			property.addListener(new StageWidthListener(this, stage, anchor));
			build(property, false, anchor == Anchor.LEFT, minMove, maxMove,
			        drawDash);
		}
	}
}
