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
