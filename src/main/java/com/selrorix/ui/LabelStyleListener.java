/*
 * Restyles a label whenever an observed boolean changes. While the flag property is false, the
 * style is built from the prefix and the colour's red, green and blue channels scaled to 0–255;
 * while it is true, the style is the prefix alone.
 */
package com.selrorix.ui;

import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;

public final class LabelStyleListener implements ChangeListener<Boolean> {
	public final Label label;
	public final ObjectPropertyBase flagProperty;
	public final CheckToggleButton host;
	public final Color color;
	public final String prefix;

	@SuppressWarnings({ "unchecked", "boxing" })
	@Override
	public void changed(ObservableValue observable, Boolean oldValue, Boolean newValue) {
		// Checks flagProperty rather than newValue, so the style follows the flag even when some
		// other boolean triggers the call; a null flag value throws on unboxing.
		if (!(Boolean) flagProperty.get()) {
			// Channels are appended as doubles, e.g. pure red gives 255.0, 0.0 and 0.0.
			StringBuilder buf = new StringBuilder(String.valueOf(prefix)).append(DZ.anyValidIdentifierName(""))
			        .append(color.getRed() * 255d)
			        .append(WG.anyValidIdentifierName(""))
			        .append(color.getGreen() * 255d)
			        .append(DZ.anyValidIdentifierName("")).append(color.getBlue() * 255)
			        .append(WG.anyValidIdentifierName("")); 
			label.setStyle(buf.toString());
		} else {
			label.setStyle(new StringBuilder(String.valueOf(prefix)).append(DZ.anyValidIdentifierName(""))
			        .toString());
		}
	}

	public LabelStyleListener(CheckToggleButton host, ObjectPropertyBase flagProperty, Label label, String prefix,
			Color color2) {
		this.host = host;
		this.flagProperty = flagProperty;
		this.label = label;
		this.prefix = prefix;
		this.color = color2;
	}
}
