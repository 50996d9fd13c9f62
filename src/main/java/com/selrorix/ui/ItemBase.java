package com.selrorix.ui;

import javafx.beans.property.SimpleIntegerProperty;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

// An item placed on a track: the tick it starts at, the ticks it lasts, the tick of its content it starts with.
public class ItemBase extends XmlBinder {
	public final SimpleIntegerProperty startProperty = new SimpleIntegerProperty(0);
	public final SimpleIntegerProperty lengthProperty = new SimpleIntegerProperty(0);
	public final SimpleIntegerProperty offsetProperty = new SimpleIntegerProperty(0);
	public final SharedProperty contentOffset = new SharedProperty(Integer.valueOf(0));

	public final SimpleIntegerProperty start = startProperty;
	public final SimpleIntegerProperty startTick = startProperty;
	public final SimpleIntegerProperty length = lengthProperty;
	public final SimpleIntegerProperty endTick = lengthProperty;
	public final SharedProperty value = contentOffset;

	// the pane that shows the item, and whether it is being moved
	public TrackPane owner;
	public boolean active;

	// where the item stood when a drag began, and where it is shown while the drag goes on
	public int base;
	public int offset;
	public int size;
	public int display;
	public int displayLength;
	public int cached;
	public int pos;
	public int anchor;
	public boolean dirty;
	public final SimpleIntegerProperty hold = new SimpleIntegerProperty(0);

	// the pixels the item covers in its pane
	public double screenStart;
	public double screenEnd;

	public int getStart() {
		return startProperty.get();
	}

	public int getLength() {
		return lengthProperty.get();
	}

	public int getEnd() {
		return getStart() + getLength();
	}

	public int getKind() {
		return 0;
	}

	// the tick the item may not grow beyond
	public int getLimit() {
		return getEnd();
	}

	public boolean isInvalid() {
		return false;
	}

	public void refresh() {
	}

	public Element transform(String name) {
		return createElement(name);
	}

	@Override
	public String getTagName() {
		return MathUtils.decode("");
	}
}
