/*
 * Displays and edits one track's curve of value points, stored as an EventMap (tick to list of
 * Geometry points) held in trackProperty, inside a pane of stacked painter layers. The constructor
 * wires the listeners and layers. Mouse events reach handleMouse through dispatchMouse, which
 * hit-tests points, inserts points on curve segments, drags and deletes points, and builds a tick
 * selection over empty space. A press records pressX/pressY, selectedNote and neighborTicks, which
 * the following drag and release events read, so a press must come first. Tick/value and pixel
 * conversions either wrap ticks into rows of getBeatWidth ticks or, when readOnly, use the view
 * context's timeline.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import javafx.beans.property.Property;
import javafx.collections.ObservableMap;
import javafx.geometry.Point2D;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.GestureEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Paint;

import javolution.util.FastMap;
import javolution.util.FastTable;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.ColorPalette;

public final class CurveState extends BorderPane implements Flag {
	/**
	 * Refreshed after every change to the point map so the curve is repainted.
	 */
	public ChartUpdateTask rendererLayer;
	
	public ChartUpdateTask selectionLayer;
	public ChartUpdateTask snapLayer;
	public ChartUpdateTask cursorLayer;
	public ChartUpdateTask gridLayer;
	
	/**
	 * Created in the constructor and bound to the session key bindings; given focus on a left
	 * press when not readOnly.
	 */
	public final FocusableControl focusHandler;
	/**
	 * Straight curve pieces with tick bounds and pixel endpoints; handleMouse scans them to find
	 * where a new point may be inserted.
	 */
	public List<CurveSegment> regions;
	public Property trackProperty;
	public BorderPaneView track;
	public Refreshable activeTool;
	/**
	 * Stays non-null once set, so only one repeating 100 ms TickTask is ever scheduled for this
	 * pane.
	 */
	public ScheduledFuture repeatTask;
	public final MainWindow session;
	/**
	 * Last mouse x and y in pixels; the same array is overwritten on each event.
	 */
	public double[] pointerPosition;
	
	/**
	 * Shared with the session when the track is an aggregate, otherwise private to this pane; -1
	 * bounds mean no selection.
	 */
	public final DualNumberProperty selection;
	
	/**
	 * Tick of the point under the pointer or being dragged, -1 when none was hit.
	 */
	public long selectedTick;
		
	/**
	 * True for aggregate tracks; switches the coordinate maths from wrapped rows to the view
	 * context's timeline.
	 */
	public boolean readOnly = false;
	/**
	 * True while the pointer hovers a segment where a press would insert a point.
	 */
	public boolean newlyCreated;
	/**
	 * Set when a press inserts a point, so the release of that same click does not delete it
	 * again.
	 */
	public boolean justCreated;
	/**
	 * Throttles drag handling to one update per 50 ms.
	 */
	public long lastRepaintTime;

	public List<RunnableTask> pendingTasks;
	/**
	 * Snapped tick of the press, used as the fixed end of a selection drag.
	 */
	public long dragStartTick;
	public double pointerY;
	public long pointerTick;
	public int pressY;
	/**
	 * Value valueAtTick falls back to; the constructor replaces it with scaleModel.level.
	 */
	public Property enabledFlag = new SharedProperty(0.5d);
	public static Paint gridColor = ColorPalette.warmPeach;
	public ParameterControl scaleModel;
	public int pressX;
	public float valueAtPointer;
	public double[] lastHitPoint;
	public boolean dragged;
	public double cursorValue;
	public boolean controlDown;
	public long pressTime;
	@SuppressWarnings("rawtypes")
	public static Map noteCache = new FastMap();
	public long lastEventMillis;

	public SharedProperty enabled;
	public SharedProperty hovered;
	public SharedProperty pressed;
	/**
	 * Lowest and highest tick the dragged point may move to; Integer.MAX_VALUE marks a missing
	 * neighbour.
	 */
	public long[] neighborTicks;
	/**
	 * Static bounds of the last copied selection, -1 until copySelection runs with a full
	 * selection.
	 */
	public static long selectionStartTick = -1;
	public static long selectionEndTick = -1;
	public final SequencerTrack appContext;
	public boolean needsRefresh;
	public Geometry selectedNote;
	
	public static double defaultHorizontalZoom = 6d;
	public static double defaultVerticalZoom = 6d;
	
	/**
	 * Converts a tick and value to pixels. Without shift the tick wraps into rows: with beat width
	 * 192 and pitch width 23, tick 200 gives x = 8 * 23 / 12 ≈ 15.3 and the base y of row 1. A row
	 * other than Integer.MIN_VALUE is subtracted from the tick and added back as a vertical
	 * offset.
	 */
	public double[] toCanvasCoords (int tick, double value, boolean shift, int row) {
		double x, y;
		
		// The read-only view lays ticks along one line, so row wrapping is always disabled.
		if(readOnly)
			shift = true;
		
		if(row != Integer.MIN_VALUE) {
			tick -= row * getBaseWidth();
			shift = true;
		}
		
		if(!shift) {
			x = tick % this.getBeatWidth() * getPitchWidth() / 12d;
			y = tick / this.getBeatWidth() * getRowHeight() + getVisibleRows();
		} else {
			x = tick * getPitchWidth() / 12d;
			y = getVisibleRows();
		}
	
		// Maps the value linearly inside the row: minProperty lands on the row top and maxProperty
		// getVisibleRows() pixels lower. With min 1, max 0 and 35 visible rows, value 0.5 is drawn
		// 17.5 px above the base.
		y = y - getVisibleRows() * (value - ((ParameterModel) scaleModel.settings).maxProperty.getFloat().floatValue()) * getVisibleRows()
				/ (getVisibleRows() * (scaleModel.settings.minProperty.getFloat() - ((ParameterModel) scaleModel.settings).maxProperty.getFloat()));
		
		if (!readOnly && row != Integer.MIN_VALUE) {
			y += (double) (getRowHeight() * row);
		}
		
		if(readOnly) {
			// Only x is taken from the timeline; y keeps the value mapping computed above.
			x = getViewContext().viewState.toCanvasX(tick, true);
		}
		
		return new double[] {
			x, y
		};
	}
		
	/** Returns height of rows. */
	public double[] getPoint(int tick, double value, boolean each) {
		// Delegates to the three-argument toCanvasCoords, which uses no explicit row.
		return toCanvasCoords(tick, value, each);
	}

	public int getRowHeight () {
		// The row height in pixels comes from the EventMap's getMinInt.
		return this.getEvents().getMinInt();
	}
		
	/**
	 * Inverse of the wrapped layout: returns a fractional tick and a value. With pitch width 23, x
	 * = 46 gives column 24. A column beyond the beat width is pulled back to beatWidth - 1. With
	 * shift, the row index times the beat width is added.
	 */
	public float[] toGridPosition (double x, double y, boolean shift) {
		float column = (float) (x * 12d / (float) getPitchWidth());
		
		if(column > getBeatWidth())
			column = getBeatWidth() - 1;
		
		int row = (int) (y / getRowHeight());
		float outX = column;
		
		if(shift)
			outX += (float) (row * getBeatWidth());
		
		// The value comes from the offset inside the row over the full row height: with row height
		// 40, min 1 and max 0, y = 50 gives 1 - 10 / 40 = 0.75.
		float outY = (float) (scaleModel.settings.minProperty.getFloat().floatValue() - y % getRowHeight() * (scaleModel.settings.minProperty.getFloat() - ((ParameterModel) scaleModel.settings).maxProperty.getFloat()) / (float) getRowHeight());
	
		if(readOnly)
			outX = (int) getViewContext().viewState.toTick(x, true);
		
		float[] out = new float[] {
			outX, outY
		};
		
		return out;
	}

	/**
	 * Highest tick a dragged point may reach: the view's end tick when readOnly, otherwise the
	 * EventMap span.
	 */
	public int getLastTick() {
		if(readOnly) {
			return appContext.context.viewContext.viewState.getEndTick().intValue();
		} else {
			return this.getEvents().span();
		}
	}

	public boolean isRowMode() {
		EventMap events;
		
		if((events = this.getEvents()).isRowMode()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * While disabled, the refresh is only flagged in needsRefresh; otherwise a CurveRefreshTask is
	 * queued with this pane as its key.
	 */
	public void updateEnabledState() {
		
		if((Boolean)this.enabled.get() == false) {
			this.needsRefresh = true;
			return;
		}
		
		TaskScheduler3.getInstance().addListener(this, new CurveRefreshTask (this));
	}
	
	public void clearOverlay() {
		this.gridLayer.refresh();
	}

	public EventMap getEvents() {
		return (EventMap) this.trackProperty.getValue();
	}

	/**
	 * The first and fourth actions need both selection ends set. The second and third need a
	 * selection start and a non-empty shared copy buffer. The track then appends its own items
	 * after the separator.
	 */
	private void showContextMenu(MouseEvent e) {
		ContextMenu menu;
		(menu = new ContextMenu()).getItems().add(new ActionMenuItem(ItemPool.text(""), FileExporter.text(""), this.selection.getMinInt() != -1 && this.selection.getMaxInt() != -1, new SelectionAction (this)));
		menu.getItems().add(new ActionMenuItem(ItemPool.text(""), FileExporter.text(""), this.selection.getMinInt() != -1 && noteCache.isEmpty() == false, new RefreshAction (this)));
		menu.getItems().add(new ActionMenuItem(ItemPool.text(""), FileExporter.text(""), this.selection.getMinInt() != -1 && noteCache.isEmpty() == false, new PitchShiftTask (this)));
		menu.getItems().add(new ActionMenuItem(ItemPool.text(""), FileExporter.text(""), this.selection.getMinInt() != -1 && this.selection.getMaxInt() != -1, new TickRunnable (this)));
		menu.getItems().add(new SeparatorMenuItem());
		this.track.buildContextMenu(menu);
		ViewUtils.showMenu(e, this, menu);
		// Consumed so no other handler reacts to the same right click.
		e.consume();
	}
	
	/**
	 * Ticks per row: 192 without an EventMap, the base width normally, and the base width times
	 * the map size in row mode, e.g. 4 × 192 = 768.
	 */
	public int getBeatWidth() {
		if (this.getEvents() == null) {
			return 192;
		} else if (this.getEvents().isRowMode() == false) {
			return getBaseWidth();
		} else {
			return getBaseWidth() * this.getNoteCount();
		}
	}

	public double[] toCanvasCoords (int tick, double value, boolean each) {
		return toCanvasCoords(tick, value, each, Integer.MIN_VALUE);
	}
	
	/**
	 * Row mode keeps every tick in row 0; otherwise tick 400 with base width 192 is row 2.
	 */
	public int rowForTick(long tick) {
		if(this.isRowMode())
			return 0;
		else
			return (int) tick / getBaseWidth();
	}
	
	@SuppressWarnings("rawtypes")
	private void handleMouse (MouseEvent e) {
		boolean press = e.getEventType() == MouseEvent.MOUSE_PRESSED;
		boolean release = e.getEventType() == MouseEvent.MOUSE_RELEASED;
		boolean drag = e.getEventType() == MouseEvent.MOUSE_DRAGGED;
		boolean move = e.getEventType() == MouseEvent.MOUSE_MOVED;
		
		EventMap events = this.getEvents();
		// Snap step in ticks; holding Alt sets it to 1, which turns snapping off.
		int snap = this.getSnapDivision();
		
		if(e.isAltDown()) {
			snap = 1;
		}
		
		// Consumed up front so parent nodes never see curve mouse events.
		e.consume();
		
		if(e.getEventType() == MouseEvent.MOUSE_ENTERED) {
			this.hovered.set(true);
		} else if(e.getEventType() == MouseEvent.MOUSE_EXITED) {
			this.hovered.set(false);
		}
		
		if(e.getEventType() == MouseEvent.MOUSE_ENTERED) {
			this.session.hoverBinder.setValues(ItemPool.text(""), FileExporter.text(""));
		}
		
		if(press) {
			this.pressed.set(true);
		} else if (release) {
			this.pressed.set(false);
		}
		
		// Right-button events stop after the hover and pressed flags are updated, so they never
		// edit points.
		if (e.getButton() == MouseButton.SECONDARY) {
			return;
		}
		
		// Selecting the track and committing the selection history happens before any point is
		// edited by this press.
		if(press) {
			this.session.selectionModel.select(track);
			this.appContext.getSelectionState().getHistory().commit();
		}
		
		if(press && !this.readOnly) {
			this.focusHandler.focus();
		}
		
		// Press, release and drag start the repeating timer once, along with the refresh tool
		// bound to the events.
		if(press || release || drag) {
			this.lastEventMillis = System.currentTimeMillis();
			
			if(this.repeatTask == null) {
				this.activeTool = EventMap.bindRefresh(getEvents(), (RunnableTask) null);
				this.repeatTask = TaskScheduler3.getInstance().scheduleRepeatingTimer(new TickTask (this), 100, 100);
			}
		}
		
		double ox, oy;
		
		this.pointerPosition[0] = ox = e.getX();
		this.pointerPosition[1] = oy = e.getY();
		
		this.pointerY = oy;
		// Shift is true so pointerTick includes the row offset and matches the map keys.
		float[] e2gp = this.toGridPosition(e.getX(), e.getY(), true);
		
		this.pointerTick = (long) e2gp[0];
		this.valueAtPointer = e2gp[1];				
		
		ObservableMap<Long, List<Geometry>> map = events.events;
		
		if(e.getEventType() == MouseEvent.MOUSE_EXITED) {
			// -1 marks the pointer as outside the pane.
			pointerTick = -1;
			newlyCreated = false;
		}
		
		// Buttons other than primary, secondary or none (as on a plain move) stop here.
		if (e.getButton() != MouseButton.PRIMARY && e.getButton() != MouseButton.SECONDARY && e.getButton() != MouseButton.NONE)
			return;
		
		if(press) {
			this.pressX = (int) e.getX();
			this.pressY = (int) e.getY();
			this.controlDown = e.isControlDown();
			this.dragged = false;
			this.pressTime = System.currentTimeMillis();
			this.justCreated = false;
		}
		
		if(press) {
			this.dragStartTick = MathUtils.snapToGrid((int)this.toGridPosition(pressX, pressY, true)[0], snap, (snap / 2));
		}

		// A press held longer than 200 ms counts as a drag, so a slow click never deletes a point.
		if (release && pressTime + 200 < System.currentTimeMillis()) {
			dragged = true;
		}
		
		// Ticks whose point list is null or empty are removed and logged before hit testing. Code
		// below relies on every remaining list holding at least one point (get(0), add(1, …), size
		// checks).
		Set<Long> empty = new HashSet<Long>();
		
		for (Map.Entry<Long, List<Geometry>> entry : map.entrySet()) {
			if (entry.getValue() == null) {
				empty.add(entry.getKey());
			}
			else if (entry.getValue().isEmpty()) {
				empty.add(entry.getKey());
			}
		}
		
		for (long id : empty) {
			map.remove(id);
			AppLog.logError(ItemPool.text("") + id);
		}
		
		// The hit window spans 5 px either side of the pointer. In normal mode it is clipped to
		// the pointer's row; in readOnly mode it is clipped to tick 0 and up.
		if (move || press) {
			long lower = pixelToTick(pointerPosition[0] - 5d, pointerPosition[1], true);
			long upper = pixelToTick(pointerPosition[0] + 5d, pointerPosition[1], true);
			
			if (!readOnly) {
				lower = MathUtils.maxLong((rowForTick(pointerTick) * this.getBeatWidth()), lower);
				upper = MathUtils.minLong((rowForTick(pointerTick) + 1) * this.getBeatWidth(), upper);
			} else {
				lower = MathUtils.maxLong(0L, lower);
			}
			
			// The nearest point within 8 px wins; min starts at Integer.MAX_VALUE so the first
			// point in range always qualifies.
			double dist, min = Integer.MAX_VALUE;
			
			this.selectedNote = null;
			this.selectedTick = -1;
			
			for (Map.Entry<Long, List<Geometry>> entry : map.entrySet()) {
				if (entry.getKey() < lower || entry.getKey() > upper)
					continue;
				
				for (Geometry note : entry.getValue()) {
					if ((dist = GeomUtils.distanceBetween(this.toCanvasCoords(entry.getKey().intValue(), note.getValue(), this.isRowMode()), pointerPosition)) < 8d && dist < min) {
						min = dist;
						this.selectedNote = note;
						this.selectedTick = entry.getKey();
					}
				}
			}
			
			newlyCreated = false;
			
			if(this.selectedNote == null) {
				// no point hit: look for a curve segment under the pointer to insert a new point
				CurveSegment best = null;
				double bestDistance = Integer.MAX_VALUE;

				for(CurveSegment next : this.regions) {
					
					// Only segments lying wholly inside the hit window are considered.
					if(next.endTime > upper || next.startTime < lower) {
						continue;
					}
					
					dist = GeomUtils.pointDistance(GeomUtils.nearestPoint(new Point2D(next.startValues[0], next.startValues[1]), new Point2D(pointerPosition[0], pointerPosition[1]), new Point2D(next.endValues[0], next.endValues[1])), new Point2D(pointerPosition[0], pointerPosition[1]));
									
					// A segment qualifies only if the pointer is within 7 px of it and its
					// projection falls inside the segment's ends.
					if(dist > 7d) {
						continue;
					}
					
					if(GeomUtils.isWithinSegment(new Point2D(next.startValues[0], next.startValues[1]), new Point2D(pointerPosition[0], pointerPosition[1]), new Point2D(next.endValues[0], next.endValues[1]))) {
						if(dist < bestDistance) {
							bestDistance = dist;
							best = next;
						}
					}			
				}
				
				if(best != null) {
					Point2D nearest = GeomUtils.nearestPoint(new Point2D(best.endValues[0], best.endValues[1]), new Point2D(pointerPosition[0], pointerPosition[1]), new Point2D(best.startValues[0], best.startValues[1]));
					
					this.newlyCreated = true;
					
					long tick;
					// The projected point is turned into a tick, snapped with modDouble, and
					// placed in its row for the value conversion.
					int beat = this.rowForTick((tick = (long)MathUtils.modDouble(pixelToTick(nearest.getX(), nearest.getY(), true), snap)));
											
					// The hover marker takes x from the snapped tick but keeps y on the segment.
					final double nearestX = this.toCanvasCoords((int)tick, 0, this.isRowMode())[0];
											
					lastHitPoint = new double[] { nearestX, nearest.getY()};
											
					cursorValue = yToValue(nearest.getY(), beat);
					
					if(press) {
						AppLog.logError(FileExporter.text("") + beat);
					}
					
					if(press) {						
						AppLog.logError(ItemPool.text("") + tick);
													
						Geometry note = new Geometry (((Integer) Settings.instance().outputFormat.get()).intValue(), this.cursorValue);
						
						// Index 1 puts the new point after the existing first point; this works
						// because pruning left every stored list with at least one point.
						if(!map.containsKey(tick)) {
							map.put(tick, CollectionUtils.arrayToList(new Geometry[] { note }));
						} else {
							map.get(tick).add(1, note);
						}
						
						this.selectedTick = tick;
						this.selectedNote = note;
						this.newlyCreated = false;
						// Commit before repaint so the renderer draws the updated map; justCreated
						// keeps this click's release from deleting the point.
						events.commit();
						
						this.rendererLayer.refresh();
						this.justCreated = true;
					}
				}
			}
		
			if (selectedNote != null) {
				if (press) {
					selectedNote.setStartTime(selectedTick);
				}
				
				// Sets the drag range. A lone point moves between the ticks on either side. The
				// last point of a list moves from its own tick up to the next tick. The first
				// point moves from the previous tick up to its own. Middle points are pinned to
				// their tick.
				long[] bounds = events.findBounds(selectedTick, false, false);
				List<Geometry> notes = map.get(selectedTick);
				
				neighborTicks = new long[2];
				
				if(notes.size() == 1) {
					neighborTicks = events.findBounds(selectedTick, false, false);
				} else if (notes.indexOf(this.selectedNote) == notes.size() - 1) {
					neighborTicks[0] = this.selectedTick;
					neighborTicks[1] = bounds[1];
				} else if (notes.indexOf(this.selectedNote) == 0) {
					neighborTicks[0] = bounds[0];
					neighborTicks[1] = this.selectedTick;
				}else {
					neighborTicks[0] = selectedTick;
					neighborTicks[1] = selectedTick;
				}
			}
			
			if(this.selectedNote == null && this.newlyCreated == false) {
			}
		}
		
		// Only releases whose press had Ctrl up edit anything. A quick click on an existing point
		// deletes it, and its tick too once empty. A quick click on empty space collapses the
		// selection to the snapped press tick.
		if (release) {
			if (!controlDown) {
				if (!dragged && selectedNote != null && !justCreated) {
					map.get(selectedTick).remove(selectedNote);
					
					if (map.get(selectedTick).isEmpty()) {
						map.remove(Long.valueOf(selectedTick));
					}
					
					events.commit();
					this.rendererLayer.refresh();
					AppLog.logError(FileExporter.text(""));
				}
				
				if (!dragged && selectedNote == null && !newlyCreated) {
					this.selection.setStart(Integer.valueOf((int) MathUtils.snapToGrid((int) this.toGridPosition(pressX, pressY, true)[0], snap, 0)));
					this.selection.setEnd(Integer.valueOf((int) MathUtils.snapToGrid((int) this.toGridPosition(pressX, pressY, true)[0], snap, 0)));
				}
			}
		} else if (drag) {
			// Handled at most every 50 ms; in between, a drag event only updates the pointer
			// fields.
			dragged = true;
			
			if (lastRepaintTime + 50 < System.currentTimeMillis()) {
				lastRepaintTime = System.currentTimeMillis();
				
				if (selectedNote != null) {
					// The row comes from the press position, so a drag never leaves the row it
					// started in; readOnly has a single row 0.
					int row = pixelToTick(pressX, pressY, true) / getBeatWidth();
					
					if (readOnly) {
						row = 0;
					}
					
					List<Geometry> notes = map.get(selectedTick);
					List<Geometry> previous = null;
					List<Geometry> next = null;
					
					if (neighborTicks[0] != Integer.MAX_VALUE) {
						previous = map.get(neighborTicks[0]);
					}
					
					if (neighborTicks[1] != Integer.MAX_VALUE) {
						next = map.get(neighborTicks[1]);
					}
					
					boolean single = false;
					boolean first = false;
					boolean last = false;
					
					// Exactly one of single, first or last is set, or none for a middle point,
					// which can then only change value.
					if (notes.size() == 1) {
						single = true;
					} else if (notes.indexOf(selectedNote) == 0) {
						first = true;
					} else if (notes.indexOf(selectedNote) == notes.size() - 1) {
						last = true;
					}
					
					double dx = ox - pressX;
					double dy = oy - pressY;
					
					boolean toPrevious = false;
					boolean toNext = false;
					boolean elsewhere = false;
					
					// Unshifted tick plus the press row's offset keeps the horizontal movement
					// inside that row.
					pointerTick = pixelToTick(ox, oy, false);
					
					if (!readOnly) {
						pointerTick += (long) (row * getBeatWidth());
					}
					
					valueAtPointer = (float) yToValue(oy, row);
					
					long rowStart = row * getBeatWidth();
					
					if (readOnly) {
						rowStart = 0L;
					}
					
					// Example: row 1 with beat width 192 bounds the tick to 192..383. With
					// neighbours 250 and 300, a pointer at tick 320 clamps to 300 and counts as
					// landing on the next tick.
					long lower = MathUtils.maxLong(rowStart, neighborTicks[0]);
					long rowEnd = (row + 1) * getBeatWidth() - 1;
					
					if (readOnly) {
						rowEnd = Integer.MAX_VALUE;
					}
					
					long upper = MathUtils.minLong(neighborTicks[1], rowEnd);
					long target = (long) MathUtils.modDouble(MathUtils.clampLong(pointerTick, lower, upper), snap);
					
					if (target == neighborTicks[0]) {
						toPrevious = true;
					} else if (target == neighborTicks[1]) {
						toNext = true;
					} else {
						elsewhere = true;
					}
					
					// Keeps the point before the last tick.
					if (target > getLastTick()) {
						target = getLastTick() - 1;
					}
					
					// move the dragged point to another tick, merging into a neighbour when it lands on one
					if (elsewhere) {
						if (single) {
							map.remove(Long.valueOf(selectedTick));
							map.put(target, notes);
							selectedTick = target;
						} else if (last) {
							map.get(selectedTick).remove(selectedNote);
							map.put(target, CollectionUtils.arrayToList(new Geometry[] { selectedNote }));
							selectedTick = target;
						} else if (first) {
							map.get(selectedTick).remove(selectedNote);
							map.put(target, CollectionUtils.arrayToList(new Geometry[] { selectedNote }));
							selectedTick = target;
						}
					} else if (toPrevious) {
						// Landing on a neighbour merges a lone point into it: appended to the
						// previous tick's list or put at the front of the next, so each list stays
						// ordered left to right.
						if (single) {
							map.remove(Long.valueOf(selectedTick));
							previous.add(previous.size(), selectedNote);
							selectedTick = target;
						}
					} else if (toNext && single) {
						map.remove(Long.valueOf(selectedTick));
						next.add(0, selectedNote);
						selectedTick = target;
					}
					
					// Clamped between the max and min settings, then rounded down to the step:
					// step 0.25 turns 0.6 into 0.5.
					double value = MathUtils.clampFloat(valueAtPointer, ((ParameterModel) scaleModel.settings).maxProperty.getFloat().floatValue(), scaleModel.settings.minProperty.getFloat().floatValue());
					
					if (((Double) scaleModel.settings.stepProperty.get()).doubleValue() != 0.0) {
						value -= value % (Double) scaleModel.settings.stepProperty.get();
					}
					
					selectedNote.setScale(value);
					
					// With syncDefaultValue on, the dragged value also becomes scaleModel.level,
					// which the constructor uses as the default value.
					if ((Boolean) Settings.instance().syncDefaultValue.get()) {
						scaleModel.level.setFloat(Float.valueOf((float) value));
					}
					
					events.commit();
					this.rendererLayer.refresh();
				}
				
				if (selectedNote == null && !newlyCreated) {
					// Dragging empty space stretches the selection between the press tick and the
					// current snapped tick, ordered low to high.
					long tick = MathUtils.snapToGrid((int) this.toGridPosition(e.getX(), e.getY(), true)[0], snap, snap / 2);
					this.selection.setStart(Integer.valueOf((int) MathUtils.minLong(dragStartTick, tick)));
					this.selection.setEnd(Integer.valueOf((int) MathUtils.maxLong(dragStartTick, tick)));
					appContext.context.viewContext.layout.refresh();
				}
			}
		}
		
		this.cursorLayer.refresh();
	}

	@SuppressWarnings("rawtypes")
	public double valueAtTick(long tick, boolean extrapolate) {
		float value;
		
		if (!Float.isNaN(value = ((EventMap) trackProperty.getValue()).valueAt(tick))) {
			return value;
		}
		
		if (extrapolate) {
			if (((EventMap) trackProperty.getValue()).events.isEmpty()) {
				return ((Number) enabledFlag.getValue()).doubleValue();
			}
			
			long[] bounds;
			
			if ((bounds = ((EventMap) trackProperty.getValue()).findBounds(tick, true, true))[0] == Integer.MIN_VALUE
					&& bounds[1] == Integer.MAX_VALUE) {
				return ((Number) enabledFlag.getValue()).doubleValue();
			}
			
			if (bounds[0] == Integer.MIN_VALUE) {
				return ((Geometry) ((List) ((EventMap) trackProperty.getValue()).events.get(bounds[1])).get(0)).getValue();
			}
			
			if (bounds[1] == Integer.MAX_VALUE) {
				return ((Geometry) ((List) ((EventMap) trackProperty.getValue()).events.get(bounds[0])).get(0)).getValue();
			}
			
			return ((Number) enabledFlag.getValue()).doubleValue();
		}
		
		return Double.NaN;
	}

	/**
	 * Each pending task is handed to the scheduler to run asynchronously; the list is not cleared.
	 */
	public void runPendingTasks() {
		for (RunnableTask task : pendingTasks) {
			TaskScheduler3.getInstance().executeAsync((Runnable) task);
		}
	}

	@SuppressWarnings("rawtypes")
	public Geometry firstNoteAt(long tick) {
		List list;
		
		if ((list = (List) ((EventMap) trackProperty.getValue()).events.get(Long.valueOf(tick))).size() == 0) {
			return null;
		}
		
		return (Geometry) list.get(0);
	}

	/**
	 * Pixel width of one base row: with pitch width 23, 192 × 23 / 12 = 368.
	 */
	public double getBaseWidthInPixels() {
		return getBaseWidth() * getPitchWidth() / 12.0;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public CurveState(BorderPaneView track, Property trackProperty, ParameterControl scaleModel, SequencerTrack appContext) {
		needsRefresh = false;
		regions = new FastTable();
		pendingTasks = new FastTable();
		pressY = 0;
		pressX = 0;
		pointerY = 0.0;
		cursorValue = 0.0;
		pointerPosition = new double[] { 0.0, 0.0 };
		controlDown = false;
		dragged = false;
		newlyCreated = false;
		justCreated = false;
		lastRepaintTime = 0L;
		pressTime = 0L;
		lastEventMillis = 0L;
		hovered = new SharedProperty(Boolean.valueOf(false));
		pressed = new SharedProperty(Boolean.valueOf(false));
		dragStartTick = 0L;
		focusHandler = new CurveFocusHandler(this);
		this.track = track;
		session = track.context;
		
		if (((TrackState) appContext.mode.get()).aggregate) {
			selection = session.sharedState.selection;
		} else {
			selection = new DualNumberProperty();
		}
		
		focusHandler.setup(this, session.keyBindings);
		getStyleClass().add(ItemPool.text(""));
		setBorder(ViewUtils.createEmptyStyleBorder(ColorPalette.grayFrame, 1.0));
		
		// Aggregate tracks get a border only along the top edge.
		if (appContext != null && ((TrackState) appContext.mode.get()).aggregate) {
			setBorder(ViewUtils.createBorder(ColorPalette.grayFrame, 1.0, 0.0, 0.0, 0.0));
		}
		
		setMinHeight(1.0);
		this.trackProperty = trackProperty;
		AppLog.logError(FileExporter.text("") + trackProperty.getValue());
		trackProperty.addListener(new TrackChangeLogger(this, true));
		enabled = appContext.active;
		
		if (appContext != null) {
			if (((TrackState) appContext.mode.get()).aggregate) {
				readOnly = true;
			}
			
			// The default value now follows the parameter's level, and a listener reacts when it
			// changes.
			enabledFlag = scaleModel.level;
			enabledFlag.addListener(new DefaultValueListener(this, trackProperty));
		}
		
		MapChangeRelay mapListener = new MapChangeRelay(this);
		SegmentListener segmentListener = new SegmentListener(this);
		// The current map gets its change listener directly; the same listener is also handed to
		// TrackSwitchListener.
		trackProperty.addListener(new TrackSwitchListener(this, true, mapListener, segmentListener));
		
		if (trackProperty.getValue() != null) {
			((EventMap) trackProperty.getValue()).events.addListener(mapListener);
		}
		
		appContext.context.viewContext.layoutChanged.addCallback(new TrackContextListener(this));
		// Fields scaleModel and appContext are assigned only here; earlier steps use the
		// constructor parameters.
		this.scaleModel = scaleModel;
		this.appContext = appContext;
		DerivedBinding binding = new DerivedBinding(new TrackLayoutCallable(this, trackProperty), trackProperty);
		LayeredPane canvas = new LayeredPane();
		setCenter(canvas);
		canvas.createLayer(new BackgroundPainter(this, appContext), appContext.fillColor);
		// Layer handles are kept in fields so edits, hover and selection changes can refresh one
		// layer at a time.
		selectionLayer = canvas.createLayer(new SelectionPainter(this, track, appContext, scaleModel), selection.changeProperty);
		snapLayer = canvas.createLayer(new SnapGridPainter(this), Settings.instance().snapDivision);
		rendererLayer = canvas.createLayer(new CurvePainter(this, trackProperty));
		gridLayer = canvas.createLayer(new CurveGridPainter(this, trackProperty, appContext));
		cursorLayer = canvas.createLayer(new com.renmenia.CurveHoverPainter(this, trackProperty, scaleModel), hovered, pressed);
		binding.addListener(new IntegerChangeListener(this));
		addEventHandler(GestureEvent.ANY, new DirectGestureConsumer(this));
		addEventHandler(MouseEvent.ANY, new CurveMouseHandler(this));
		
		// Drag detection and drag-over handlers are installed only on read-only panes.
		if (readOnly) {
			setOnDragDetected(new CurveDragStartHandler(this, track));
			addEventHandler(MouseDragEvent.MOUSE_DRAG_OVER, new DragHandler(this, track));
		}
		
		// The enabled listener gets the selection, snap, grid and renderer layers; the background
		// and cursor layers are left out.
		List layers = CollectionUtils.arrayToList(new ChartUpdateTask[] { selectionLayer, snapLayer, gridLayer, rendererLayer });
		enabled.addListener(new EnabledListener(this, layers));
		focusedProperty().addListener(new FocusChangeListener(this));
	}

	/**
	 * Records an undo entry: a CurveEdit bound to the current events through bindRefresh.
	 */
	public void submitEdit() {
		if (!readOnly) {
			session.selectionModel.select(track);
		}
		
		session.undoHistory.record(EventMap.bindRefresh(getEvents(), new CurveEdit(this)));
	}

	/**
	 * Linear scan for the smallest tick above the given one; returns it with the first point of
	 * its list, or null. Keys at or above Integer.MAX_VALUE are never found.
	 */
	public Pair nextPointAfter(long tick) {
		long nearest = Integer.MAX_VALUE;
		Geometry note = null;
		ObservableMap<Long, List<Geometry>> map = getEvents().events;
		
		for (Map.Entry<Long, List<Geometry>> entry : map.entrySet()) {
			if (entry.getKey() > tick && entry.getKey() < nearest) {
				nearest = entry.getKey();
				note = entry.getValue().get(0);
			}
		}
		
		if (note == null) {
			return null;
		}
		
		return new Pair(nearest, note);
	}

	/**
	 * Mirror of nextPointAfter: the largest tick below the given one, paired with the last point
	 * of its list.
	 */
	public Pair previousPointBefore(long tick) {
		long nearest = Integer.MIN_VALUE;
		Geometry note = null;
		ObservableMap<Long, List<Geometry>> map = getEvents().events;
		
		for (Map.Entry<Long, List<Geometry>> entry : map.entrySet()) {
			if (entry.getKey() < tick && entry.getKey() > nearest) {
				nearest = entry.getKey();
				note = entry.getValue().get(entry.getValue().size() - 1);
			}
		}
		
		if (note == null) {
			return null;
		}
		
		return new Pair(nearest, note);
	}

	/**
	 * Snap step in ticks. readOnly uses the view's step. Without an EventMap it is 12. In row mode
	 * with a property other than 1 it is derived from the point count. Otherwise it comes from the
	 * global setting.
	 */
	public int getSnapDivision() {
		if (readOnly) {
			return getViewContext().getSnapDivision();
		}
		
		if (trackProperty.getValue() == null) {
			return 12;
		}
		
		if (((EventMap) trackProperty.getValue()).isRowMode() && ((Integer) ((EventMap) trackProperty.getValue()).property.get()).intValue() != 1) {
			return SnapDivisions.forCount(getNoteCount());
		}
		
		return (Integer) Settings.instance().snapDivision.get();
	}

	public int getSubdivisionWidth() {
		// One twelfth of a row, e.g. 192 / 12 = 16 ticks.
		return getBeatWidth() / 12;
	}

	@SuppressWarnings("rawtypes")
	public Geometry lastNoteAt(long tick) {
		List list;
		
		if ((list = (List) ((EventMap) trackProperty.getValue()).events.get(Long.valueOf(tick))).size() == 0) {
			return null;
		}
		
		return (Geometry) list.get(list.size() - 1);
	}

	/**
	 * Inverse of the value mapping. The normal path subtracts the row top and scales by
	 * getVisibleRows: with row height 40, 35 visible rows, min 1 and max 0, y = 47.5 in row 1
	 * gives 1 - 7.5 / 35 ≈ 0.79. readOnly scales by the full row height instead. Both results are
	 * clamped to the range.
	 */
	public double yToValue(double y, int row) {
		double range = scaleModel.settings.minProperty.getFloat() - ((ParameterModel) scaleModel.settings).maxProperty.getFloat();
		
		if (readOnly) {
			return MathUtils.clamp(((ParameterModel) scaleModel.settings).maxProperty.getFloat().floatValue() + range - y * range / getRowHeight(),
					((ParameterModel) scaleModel.settings).maxProperty.getFloat().floatValue(), scaleModel.settings.minProperty.getFloat().floatValue());
		}
		
		y = (y - getRowHeight() * row) * range / getVisibleRows();
		return MathUtils.clamp(scaleModel.settings.minProperty.getFloat().floatValue() - y, ((ParameterModel) scaleModel.settings).maxProperty.getFloat().floatValue(),
				scaleModel.settings.minProperty.getFloat().floatValue());
	}

	public void submitRebuild() {
		session.undoHistory.record(EventMap.bindRefresh(getEvents(), new RefreshAction3(this)));
	}

	public static void openContextMenu(CurveState state, MouseEvent e) {
		state.showContextMenu(e);
	}

	public int getBaseWidth() {
		// Both branches give 192 ticks per base row.
		if (trackProperty.getValue() == null) {
			return 192;
		}
		
		return 192;
	}

	public int getVisibleRows() {
		// Leaves a 5 px margin below the value area of each row.
		return getEvents().getMinInt() - 5;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void copySelection() {
		if (!readOnly) {
			session.selectionModel.select(track);
		}
		
		noteCache.clear();
		
		if (selection.getMinInt() != -1 && selection.getMaxInt() != -1) {
			long start = MathUtils.minInt(selection.getMinInt(), selection.getMaxInt());
			long end = MathUtils.maxInt(selection.getMinInt(), selection.getMaxInt());
			selectionStartTick = start;
			selectionEndTick = end;
			Iterator items = session.selectionModel.selected.iterator();
			
			while (items.hasNext()) {
				GridPosition item = (GridPosition) items.next();
				
				if (!(item instanceof BorderPaneView)) {
					continue;
				}
				
				BorderPaneView view = (BorderPaneView) item;
				EventMap events = (EventMap) view.valueProperty.get();
				ObservableMap<Long, List<Geometry>> notes = events.events;
				Map copy = new FastMap();
				
				if (!notes.isEmpty()) {
					for (Map.Entry<Long, List<Geometry>> entry : notes.entrySet()) {
						long tick = entry.getKey();
						List<Geometry> value = entry.getValue();
						
						// on the selection edges only the point facing into the selection is copied
						if (tick == start) {
							value = CollectionUtils.arrayToList(new Geometry[] { value.get(value.size() - 1) });
						} else if (tick == end) {
							value = CollectionUtils.arrayToList(new Geometry[] { value.get(0) });
						}
						
						List list = new FastTable();
						
						for (Geometry note : value) {
							// Points are rebuilt from their element form, so the buffer holds
							// separate Geometry objects.
							list.add(new Geometry(note.toElement(ItemPool.text(""))));
						}
						
						// Edge trimming runs on every tick, but only ticks inside the selection
						// are stored.
						if (tick >= start && tick <= end) {
							copy.put((int) (tick - start), list);
						}
					}
					
					// With no point at the start, offset 0 gets a synthesized point: the
					// interpolated value if there is one, else the first point of the following
					// tick.
					if (!notes.containsKey(selection.getStartValue().longValue())) {
						if (!Float.isNaN(events.valueAt(selection.getStartValue().longValue()))) {
							copy.put(0, CollectionUtils.arrayToList(new Geometry[] { new Geometry(Geometry.DEFAULT_LEVEL, events.valueAt(selection.getStartValue().longValue())) }));
						} else {
							long following = events.findBounds(selection.getStartValue().longValue(), true, true)[1];
							
							if (notes.containsKey(following)) {
								copy.put(0, CollectionUtils.arrayToList(new Geometry[] { new Geometry(Geometry.DEFAULT_LEVEL, notes.get(Long.valueOf(following)).get(0).getValue()) }));
							}
						}
					}
					
					if (!notes.containsKey(selection.getEndValue().longValue())) {
						// Finds the largest tick, starting from 0.
						long lastKey = 0L;
						
						for (Long key : notes.keySet()) {
							if (key > lastKey) {
								lastKey = key;
							}
						}
						
						double value;
						
						// An end point is synthesized only when the curve continues past the
						// selection and that view's header yields a value there.
						if (lastKey > selection.getMaxInt() && !Double.isNaN(value = view.header.valueAtTick(selection.getMaxInt(), true))) {
							copy.put(selection.getMaxInt() - selection.getMinInt(), CollectionUtils.arrayToList(new Geometry[] { new Geometry(Geometry.DEFAULT_LEVEL, value) }));
						}
					}
				}
				
				for (Object copied : copy.entrySet()) {
					Map.Entry entry = (Map.Entry) copied;
					
					for (Object value : (List) entry.getValue()) {
						Geometry note = (Geometry) value;
						AppLog.logError(entry.getKey() + FileExporter.text("") + note.getValue());
					}
				}
				
				// Keyed by the view, so a paste can find each track's copy.
				noteCache.put(view, copy);
			}
		}
	}

	public static void dispatchMouse(CurveState state, MouseEvent e) {
		state.handleMouse(e);
	}

	public ViewContext getViewContext() {
		return appContext.context.viewContext;
	}

	public int getNoteCount() {
		// Number of entries reported by the EventMap, which also sets the row count.
		return ((EventMap) trackProperty.getValue()).size();
	}

	/**
	 * 40 px without events. In normal mode one row per entry minus 4, e.g. 3 rows of 40 px give
	 * 116. In row mode a single row minus 4.
	 */
	public int getPreferredContentHeight() {
		if (getEvents() == null) {
			return 40;
		}
		
		if (!getEvents().isRowMode()) {
			return getNoteCount() * getRowHeight() - 4;
		}
		
		return getRowHeight() - 4;
	}

	public double getPitchWidth() {
		// 23 pixels per 12 ticks of base width, narrowed in row mode: beat width 768 gives 23 ×
		// 192 / 768 = 5.75.
		return (double) (23 * getBaseWidth()) / getBeatWidth();
	}

	/**
	 * Integer version of toGridPosition's tick: with pitch width 23 and row height 40, x = 100 and
	 * y = 90 give column 52 in row 2, so 52 + 384 = 436 with shift.
	 */
	public int pixelToTick(double x, double y, boolean shift) {
		if (!readOnly) {
			float column;
			
			if ((column = (float) (x * 12.0 / (float) getPitchWidth())) > getBeatWidth()) {
				column = getBeatWidth() - 1;
			}
			
			int row = (int) (y / getRowHeight());
			int tick = (int) column;
			
			if (shift) {
				tick += row * getBeatWidth();
			}
			
			return tick;
		}
		
		return (int) getViewContext().viewState.toTick(x, true);
	}
}
