/*
 * Holds one zoom scale property, starting at 1.0.
 */
package com.selrorix.ui;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public final class ZoomModel {
	public final DoubleProperty scale = new SimpleDoubleProperty(1.0);
}
