/*
 * Keeps Geometry points keyed by tick in a sorted observable map, together with a bar count, row
 * display settings and a mute flag, and saves and loads all of them as XML. Points from another
 * thread go through fire, which queues them under a lock and posts a task to the FX thread;
 * dispatch merges the queue. Any change to the map or to the bar count reruns a range check task,
 * and any map change sets changed until commit or loading clears it. valueAt reads the value at a
 * tick, interpolating between neighbouring points.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javafx.application.Platform;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.MapChangeListener;
import javafx.collections.ObservableMap;

import javolution.util.FastTable;

import org.jdom2.Element;

public final class EventMap implements XmlSerializable2 {
	public final boolean linked;
	public final Object settings;
	public final ItemGroup options;

	/**
	 * events wraps this TreeMap, so keys stay in tick order and the navigation calls below can
	 * read it directly; writes must go through events, or listeners miss them.
	 */
	private final TreeMap<Long, List<Geometry>> sorted = new TreeMap<Long, List<Geometry>>();
	public final ObservableMap<Long, List<Geometry>> events = FXCollections.observableMap(sorted);
	/**
	 * points is the same map as events; likewise priority and first are property, and second is
	 * flagProperty.
	 */
	public final ObservableMap<Long, List<Geometry>> points = events;

	/**
	 * Bar count, starting at 1; span counts 192 ticks per bar.
	 */
	public final SimpleIntegerProperty property = new SimpleIntegerProperty(1);
	public final SimpleIntegerProperty priority = property;
	public final SimpleIntegerProperty first = property;

	public final SharedProperty flagProperty = new SharedProperty(Boolean.FALSE);
	public final SharedProperty second = flagProperty;

	public final SharedProperty result = new SharedProperty(Boolean.TRUE);
	public final List<Object[]> pending = new FastTable<Object[]>();

	public boolean rowMode;
	public int rowHeight = 40;
	public boolean disposed;
	public boolean changed;
	/**
	 * NaN until setCurrent is called.
	 */
	private double current = Double.NaN;

	public EventMap(boolean linked, Object settings, ItemGroup options) {
		this.linked = linked;
		this.settings = settings;
		this.options = options;
		RunnableTask check = new RangeCheckTask(this);
		RunnableInvalidationListener2 recheck = new RunnableInvalidationListener2(this, check);
		events.addListener(recheck);
		property.addListener(recheck);
		events.addListener((MapChangeListener<Long, List<Geometry>>) change -> changed = true);
		// Runs the check once for the starting state; later runs come from the invalidation
		// listener on the map and the bar count.
		check.run();
	}

	public EventMap(boolean linked, Object settings, MapChangeListener<Long, List<Geometry>> listener) {
		this(linked, settings, (ItemGroup) null);
		events.addListener(listener);
	}

	public static Refreshable bindRefresh(EventMap map, Runnable operation) {
		// Builds a Refreshable from the operation, the map and an XML snapshot of the map's
		// present state.
		return new ElementStateHolder(operation, map, map.createElement(ItemPool.text("")));
	}

	public int size() {
		return property.get();
	}

	public void setSize(int bars) {
		property.set(bars);
	}

	public int span() {
		// Example: 4 bars give 4 * 192 = 768 ticks.
		return size() * 192;
	}

	public boolean isRowMode() {
		return rowMode;
	}

	public int getMinInt() {
		return rowHeight;
	}

	public boolean isMuted() {
		return (Boolean) flagProperty.get();
	}

	public boolean isReady() {
		return (Boolean) result.get();
	}

	public boolean isDisposed() {
		return disposed;
	}

	public boolean needsUpdate() {
		return changed;
	}

	public void reset() {
		// Clearing fires map changes, so the range check reruns and changed becomes true.
		events.clear();
	}

	public void put(long tick, Geometry point) {
		List<Geometry> list = events.get(tick);
		if (list == null) {
			list = new FastTable<Geometry>();
			list.add(point);
			events.put(tick, list);
		} else {
			// Adding to an existing list mutates it in place, which the map does not report;
			// listeners hear only of ticks that are new.
			list.add(point);
		}
	}

	// drops the points before the tick and gives how many were dropped
	public int removeBefore(long tick) {
		int removed = 0;
		// Iterates over a copy because removing through events while walking the live head view
		// would fail; headMap leaves out the tick itself.
		for (Long key : new FastTable<Long>(sorted.headMap(tick).keySet())) {
			removed += events.remove(key).size();
		}
		return removed;
	}

	public void commit() {
		// Drops ticks whose list is empty, walking a copy of the keys for the same reason.
		for (Long tick : new FastTable<Long>(events.keySet())) {
			if (events.get(tick).isEmpty()) {
				events.remove(tick);
			}
		}
		changed = false;
	}

	// points recorded while playing are queued and merged on the FX thread
	public void fire(long tick, Geometry point) {
		// pending is both the lock and the queue, since fire may be called off the FX thread.
		synchronized (pending) {
			pending.add(new Object[] { tick, point });
		}
		Platform.runLater(new TaskWrapper(this));
	}

	public void dispatch() {
		List<Object[]> queued;
		synchronized (pending) {
			// Copies and clears under the lock, then works outside it, so fire is not blocked
			// while the map changes.
			queued = new FastTable<Object[]>(pending);
			pending.clear();
		}
		if (queued.isEmpty()) {
			return;
		}
		for (Object[] entry : queued) {
			long tick = (Long) entry[0];
			// Removing first makes the queued point replace what the tick held: two queued points
			// at one tick leave only the later one.
			events.remove(tick);
			put(tick, (Geometry) entry[1]);
		}
		commit();
	}

	public long[] findBounds(long tick, boolean inclusiveLow, boolean inclusiveHigh) {
		Long low = inclusiveLow ? sorted.floorKey(tick) : sorted.lowerKey(tick);
		Long high = inclusiveHigh ? sorted.ceilingKey(tick) : sorted.higherKey(tick);
		// Missing neighbours become Integer.MIN_VALUE or MAX_VALUE, the values valueAt tests for.
		return new long[] { low == null ? Integer.MIN_VALUE : low, high == null ? Integer.MAX_VALUE : high };
	}

	// exact points give their last value, ticks between two points are interpolated, outside the points NaN
	public float valueAt(long tick) {
		List<Geometry> here = events.get(tick);
		if (here != null && !here.isEmpty()) {
			// With several points at one tick, the last one added gives the value.
			return here.get(here.size() - 1).scale;
		}
		long[] bounds = findBounds(tick, false, false);
		if (bounds[0] == Integer.MIN_VALUE || bounds[1] == Integer.MAX_VALUE) {
			return Float.NaN;
		}
		List<Geometry> before = events.get(bounds[0]);
		List<Geometry> after = events.get(bounds[1]);
		float from = before.get(before.size() - 1).scale;
		float to = after.get(0).scale;
		// Example: 2.0 at tick 0 and 4.0 at tick 100 give 2.0 + 2.0 * 50 / 100 = 3.0 at tick 50.
		return from + (to - from) * (tick - bounds[0]) / (float) (bounds[1] - bounds[0]);
	}

	public double currentValue() {
		return current;
	}

	public void setCurrent(double value) {
		current = value;
	}

	@Override
	public Element createElement(String name) {
		Element element = new Element(name);
		// Writes size, row mode, row height and mute, read back by loadFromElement in that order.
		element.setAttribute(ItemPool.text(""), String.valueOf(size()));
		element.setAttribute(ItemPool.text(""), String.valueOf(rowMode));
		element.setAttribute(ItemPool.text(""), String.valueOf(rowHeight));
		element.setAttribute(ItemPool.text(""), String.valueOf(isMuted()));
		for (Map.Entry<Long, List<Geometry>> entry : events.entrySet()) {
			Element tick = new Element(ItemPool.text(""));
			tick.setAttribute(ItemPool.text(""), String.valueOf(entry.getKey()));
			for (Geometry point : entry.getValue()) {
				tick.addContent(point.toElement(ItemPool.text("")));
			}
			element.addContent(tick);
		}
		return element;
	}

	@Override
	public String xmlName() {
		return ItemPool.text("");
	}

	@Override
	public void loadFromElement(Element element) {
		// Clearing first makes loading replace rather than merge; parseInt throws on a missing or
		// non-numeric attribute.
		events.clear();
		setSize(Integer.parseInt(element.getAttributeValue(ItemPool.text(""))));
		rowMode = Boolean.parseBoolean(element.getAttributeValue(ItemPool.text("")));
		rowHeight = Integer.parseInt(element.getAttributeValue(ItemPool.text("")));
		flagProperty.set(Boolean.parseBoolean(element.getAttributeValue(ItemPool.text(""))));
		for (Element tick : element.getChildren(ItemPool.text(""))) {
			List<Geometry> list = new FastTable<Geometry>();
			for (Element point : tick.getChildren()) {
				list.add(new Geometry(point));
			}
			events.put(Long.parseLong(tick.getAttributeValue(ItemPool.text(""))), list);
		}
		// The puts above set changed through the listener, so it is cleared to make a freshly
		// loaded map count as unchanged.
		changed = false;
	}
}
