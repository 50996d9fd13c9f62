/*
 * Change listener for a SegmentSwitch's Integer value. It slides the indicator rectangle
 * vertically to a position derived from the new value over 300 ms, then restyles the switch's
 * labels.
 */
package com.selrorix.ui;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.value.ObservableValue;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public final class ShakeOnChange extends FlagChangeListener {
	public final Rectangle indicator;
	public final SegmentSwitch owner;

	public ShakeOnChange(SegmentSwitch owner, boolean fireNow, Rectangle indicator) {
		super(fireNow);
		this.owner = owner;
		this.indicator = indicator;
	}

	//activate the animation when the value has changed.
	public void animate(ObservableValue value, Integer oldValue, Integer newValue) {
		// The offset is -5 + 10 * value, so value 0 gives -5 and value 1 gives 5.
		int translateTo = -5+10*newValue.intValue();

		Timeline line = new Timeline();
		KeyFrame key1 = new KeyFrame(Duration.millis(300), new KeyValue[] {
				new KeyValue(indicator.translateYProperty(), translateTo)});
		line.getKeyFrames().add(key1);
		line.setOnFinished(event -> { });
		line.play();

		//Update the styles of the labels
		owner.updateStyles();    
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {    	
		animate(observable, (Integer) oldValue, (Integer) newValue);
	}

}
