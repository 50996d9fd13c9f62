package com.selrorix.ui;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

// An item placed on a track: the tick it starts at, the ticks it lasts, the tick of its content it starts with.
public class ItemBase extends XmlBinder {
	public final SimpleIntegerProperty startProperty = new SimpleIntegerProperty(0);
	public final SimpleIntegerProperty lengthProperty = new SimpleIntegerProperty(0);
	public final SimpleIntegerProperty offsetProperty = new SimpleIntegerProperty(0);
	public final SharedProperty contentOffset = new SharedProperty(Integer.valueOf(0));

	/**
	 * These names share the objects they are set to; endTick and end are lengthProperty itself, so
	 * the end tick comes from getEnd().
	 */
	public final SimpleIntegerProperty start = startProperty;
	public final SimpleIntegerProperty startTick = startProperty;
	public final SimpleIntegerProperty length = lengthProperty;
	public final SimpleIntegerProperty endTick = lengthProperty;
	public final SimpleIntegerProperty end = lengthProperty;
	public final SimpleIntegerProperty startFrame = startProperty;
	public final SimpleIntegerProperty offset = offsetProperty;
	public final SimpleIntegerProperty anchor = offsetProperty;
	public final SimpleIntegerProperty value = offsetProperty;
	public final SharedProperty hold = contentOffset;

	// told when the item changes; the panes that show it attach their redraw here
	public final DeferredObservable listenerHost = new DeferredObservable();
	/**
	 * All the same observable as listenerHost.
	 */
	public final DeferredObservable binding = listenerHost;
	public final DeferredObservable view = listenerHost;
	public final DeferredObservable updater = listenerHost;

	// the pane that shows the item, whether it is being moved, and whether it is left out of the overlay
	public TrackPane owner;
	public boolean active;
	public boolean hidden;

	// where the item stood when a drag began, and where it is shown while the drag goes on
	public int base;
	public int baseLength;
	public int size;
	public int baseContent;
	public int display;
	public int displayLength;
	public int cached;
	public int pos;

	public ItemBase() {
		startProperty.addListener(new IndexChangeListener4(this));
		lengthProperty.addListener((ChangeListener) new IndexRefresher(this));
		offsetProperty.addListener((ChangeListener) new ItemChangeListener(this));
		// The properties are bound to XML settings only after their listeners are attached.
		bindSetting(startProperty, MathUtils.decode(""));
		bindSetting(lengthProperty, MathUtils.decode(""));
		bindSetting(offsetProperty, MathUtils.decode(""));
		bindSetting(contentOffset, MathUtils.decode(""));
	}

	// the kinds ElementFactory tells apart, by getKind()
	static final String[] KINDS = {LabeledBoxFactory.decode(""), LabeledBoxFactory.decode(""), LabeledBoxFactory.decode("")};

	@Override
	public Element createElement(String name) {
		Element element = super.createElement(name);
		element.setAttribute(MathUtils.decode(""), KINDS[getKind()]);
		return element;
	}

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
		// A start of 96 and a length of 48 give an end of 144.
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

	// the item as it stands becomes the base a drag starts from
	public void updateLayout() {
		base = getStart();
		baseLength = getLength();
		size = offsetProperty.get();
		// contentOffset must hold an Integer, or the cast fails.
		baseContent = (Integer) contentOffset.get();
		display = base;
		displayLength = baseLength;
		cached = size;
		pos = baseContent;
	}

	// ends a move: the item takes the place it was shown at
	public void detach() {
		// Only an active move writes back, and only the start changes; the length and offsets stay
		// as they are.
		if (active) {
			startProperty.set(display);
			active = false;
		}
	}

	public Element transform(String name) {
		// The same as createElement under the given name.
		return createElement(name);
	}

	@Override
	public String getTagName() {
		return MathUtils.decode("");
	}
}
