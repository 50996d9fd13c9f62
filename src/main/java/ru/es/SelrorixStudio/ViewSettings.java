/*
 * Holds the integer and boolean view settings of one window, plus a free map of extra properties.
 * toString writes them as one string: the fields in a fixed order with decoded separators and
 * booleans as 1 or 0, then the selected tab index from Settings, then each map entry. The
 * constructor only resets fields to the values Java already gives them.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.Chorus;
import com.selrorix.ui.LocalizerCore;
import com.selrorix.ui.VoiceEnvelope;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ViewSettings extends
		Object {

	/**
	 * A raw map whose keys toString casts to String, so a key of any other type throws
	 * ClassCastException there.
	 */
	public final Map properties = new HashMap();
	public int rowCount;
	public boolean flagged = false;
	public int colorIndex;
	public int scrollOffset;
	public int lineSpacing;
	public int leftMargin;
	public int bottomMargin;
	public boolean snapEnabled = false;
	public int indentSize;
	public int zoomLevel;
	public int columnCount;
	public int topMargin;
	public int pageHeight;
	public int tabWidth;
	public int gutterWidth;
	public int pageWidth;
	public int fontSize;
	public int rightMargin;
	public int maxZoom;
	public boolean showGrid;
	public int scrollLimit;
	public int selectedIndex;

	@Override
	public String toString(	) {
		StringBuilder item = new StringBuilder();
		// HashMap gives no defined order, so the map entries appear in an unspecified order after
		// the fixed fields.
		for (Iterator	iterator2 =
				properties.keySet().iterator(); iterator2.hasNext();) {
			String key = (String) iterator2.next();
			item.append( VoiceEnvelope.decode("")
					+ key
					+ Chorus.decode(
							"")
					+ properties.get(key));
		}
		// The order runs zoomLevel, pageWidth, tabWidth, fontSize, pageHeight, topMargin,
		// rowCount, selectedIndex, rightMargin, indentSize, leftMargin and colorIndex. Next come
		// snapEnabled, flagged and showGrid, then scrollOffset, lineSpacing and columnCount.
		// bottomMargin, gutterWidth, maxZoom and scrollLimit are not written.
		return new StringBuilder()
				.insert(0,  VoiceEnvelope.decode(""))
				.append(zoomLevel).append( Chorus.decode(""))

				.append(pageWidth)

				.append( VoiceEnvelope.decode(""))
				.append(tabWidth)

				.append( Chorus.decode(""))
				.append(fontSize)

				.append( VoiceEnvelope.decode(""))
				.append(pageHeight)

				.append( Chorus.decode(""))
				.append(topMargin)

				.append( VoiceEnvelope.decode(""))
				.append(rowCount)

				.append( Chorus.decode(""))
				.append(selectedIndex)

				.append( VoiceEnvelope.decode(""))
				.append(rightMargin)

				.append( Chorus.decode(""))
				.append(indentSize)

				.append( VoiceEnvelope.decode(""))
				.append(leftMargin)

				.append( Chorus.decode(""))
				.append(colorIndex)

				.append( VoiceEnvelope.decode(""))
				.append(snapEnabled ? 1

						: 0)

				.append( Chorus.decode(""))
				.append(flagged ? 1

						: 0)
				.append( VoiceEnvelope.decode(""))
				.append(showGrid ? 1

						: 0)
				.append( Chorus.decode(""))
				.append(scrollOffset)

				.append( VoiceEnvelope.decode(""))
				.append(lineSpacing)

				.append( Chorus.decode(""))
				.append(columnCount)

				.append( VoiceEnvelope.decode(""))
				.append(Settings

						.getInstance()
						.selectedTabIndex
						.get())
				.append(item.toString()).toString();
	}

	/**
	 * Assigns zero or false, which equal Java's defaults. flagged and snapEnabled keep their
	 * declared false values.
	 */
	public ViewSettings() {
		showGrid = false;
		rowCount = 0;
		selectedIndex = 0;
		zoomLevel = 0;
		pageWidth = 0;
		tabWidth = 0;

		bottomMargin = 0;
		topMargin = 0;
		rightMargin = 0;
		gutterWidth = 0;
		indentSize = 0;
		leftMargin = 0;
		maxZoom = 0;

		pageHeight = 0;
		fontSize = 0;
		scrollOffset = 0;
		lineSpacing = 0;
		columnCount = 0;
		colorIndex = 0;
		scrollLimit = 0;

	}
}
