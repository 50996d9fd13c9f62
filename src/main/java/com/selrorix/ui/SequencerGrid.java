/*
 * Draws one sequencer pattern on five stacked canvases and has two layouts: a compact layout,
 * where time wraps into rows of rowCount ticks and each event is a block, and an expanded layout,
 * where each event is a line placed by velocity across a single strip. Listeners on the track,
 * pattern, view state, settings, hover and focus call redrawRegion, which hands a canvas and its
 * task to TaskScheduler3. Drawing and hit testing share the same conversions between ticks and
 * pixels, built from rowCount, cellWidth, rowPadding and zoomFactor. drawPlayhead keeps the last
 * playhead line and marker in fields so that the next call can clear only that area.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.GestureEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.ColorPalette;

public final class SequencerGrid extends AbstractTimelinePane {
  public Canvas contentCanvas;
  public Canvas gridCanvas;
  public Canvas highlightCanvas;
  public Canvas hoverCanvas;

   /**
    * Added as the last child, so it is painted above the other four canvases. It gets the mouse
    * and gesture handlers and holds the playhead drawing.
    */
   public Canvas eventCanvas;
   /**
    * Pixel scale in the tick-to-x maths. cellWidth * 16 is used as the pixel width of one wrapped
    * row when events and selections are split across rows.
    */
   public int cellWidth = 24;

  /**
   * Bound to the pane width in the main constructor and passed to the drag handler factory.
   */
  public final RangeValue layoutHandler;
  public final RangeValue dragState;
  
  public SequencerGrid(MainWindow window, SequencerTrack sequencerTrack) {
	// viewState is set to the pattern's store before track is set. Listeners that fire on the
	// track change therefore already see the new store.
	this(window);
    viewState.set(sequencerTrack.currentPattern.get().store);
    track.setValue(sequencerTrack);
    sequencerTrack.currentPattern.addListener(new ValueSyncListener(this, true));
    // Any mute change requests the PLAYHEAD region, which reschedules the highlight canvas.
    // drawHighlight reads muteState.
    sequencerTrack.muteState
        .addListener((InvalidationListener)
            y -> {
                   redrawRegion(RedrawRegion.PLAYHEAD);
            });
  }

  /**
   * Pixel height of one wrapped row. Rows, playhead lines, selections and the hover cell all use
   * it.
   */
  public int rowHeight = 24;

  public SequencerGrid(MainWindow window) {
    super(window.menuBar, window.counters, window.hoverBinder, window.transportModel,
        window.toolbar);
    eventCanvas = new Canvas();
    // Starts at 24 * 16 = 384. It is set again after layoutHandler is bound to the width.
    cellCount = new SharedProperty(cellWidth * 16);
    contentHeight = new SharedProperty(0);
    layoutHandler = new DoubleDelegateAdapter(this); 
    dragState = RangeValue.createDefault();
    segments = window.timeline.segments;
    setBorder(ViewUtils.createEmptyStyleBorder(ColorPalette.gray190, 1));
    setStyle(ItemRegistry.resolve(""));
    layoutHandler.valueProperty = widthProperty();
    cellCount.set(cellWidth * 16);
    // Recomputed from viewState. zoomFactor reads it as an Integer row count.
    visibleRowsBinding = new ManagedProperty(new PropertyProvider(this), new Property[] {viewState});
    showGridProperty = Settings.getInstance().showGrid;
    // Changes to the observed segment set, and to the shared segments, each repaint only the
    // content canvas.
    segmentList = new ObservableSetView(new ObservedItemsSource(this), viewState);
    InvalidationListener contentRedraw = z -> redrawRegion(RedrawRegion.CONTENT);
    segmentList.addListener(contentRedraw);
    segments.addListener(contentRedraw);
    viewState.addListener(new ListenerSwitch(this, true));
    // mode is always 0, so all five canvases are added. Later children paint above earlier ones,
    // so the order is grid, highlight, content, hover, event.
    int mode = 0;
    highlightCanvas = new Canvas();
    gridCanvas = new Canvas();
    contentCanvas = new Canvas();
    hoverCanvas = new Canvas();
    if (mode == 0) {
      getChildren().add(gridCanvas);
      getChildren().add(highlightCanvas);
      getChildren().add(contentCanvas);
      getChildren().add(hoverCanvas);
      getChildren().add(eventCanvas);
    }
    visibleRowsBinding.addListener(new ValueChangeListener(this, true));
    viewState.addListener(new ListenerBinding(this));
    contentHeight.addListener(new HeightSyncListener(this, true));
    hoverProperty().addListener((InvalidationListener) y -> {
      redrawRegion(RedrawRegion.HOVER);
    });
    cellCount.addListener(new WidthChangeListener(this, true));
    showGridProperty.addListener(new SelectionChangeListener8(this));
    // The drag handler shares dragState with the MouseEvent handler built below, and
    // eventsInRegion reads the drag start from layout.
    DragHandler2 dragHandler = new DragHandler2(this, this.dragState);
    eventCanvas.addEventHandler(MouseEvent.ANY,
        createDragHandler(eventCanvas, layoutHandler, dragState, dragHandler));
    layout.pressedState.addListener(new FlagListener(this));
    layout.updater.addCallback(() -> {
      redrawRegion(RedrawRegion.HOVER);
    });
    // Initial paint of the grid, content and highlight layers once all listeners are in place.
    redrawRegion(RedrawRegion.GRID);
    redrawRegion(RedrawRegion.CONTENT);
    redrawRegion(RedrawRegion.PLAYHEAD);
    focusedProperty().addListener((InvalidationListener) y -> {
      redrawRegion(RedrawRegion.PLAYHEAD);
    });
    track.addListener(new StateChangeListener(this, true));
    eventCanvas.addEventHandler(GestureEvent.ANY, new GestureListener(this));
    window.viewActions.addListener(new ShowHideAction(this));
    // The hover and highlight layers are shown only in the compact layout. The listener is also
    // passed to ModeWatcher so that track changes re-evaluate it.
    InvalidationListener hoverFix = y ->  {
      boolean compact = isCompact();
      hoverCanvas.setVisible(compact);
      highlightCanvas.setVisible(compact);
    };
    visibleRowsBinding.addListener(hoverFix);
    InvalidationListener recalc = y -> updateSizes();
    InvalidationListener redrawBaton = y -> {
      redrawRegion(RedrawRegion.PLAYHEAD);
    };
    track.addListener(new ModeWatcher(this, true, redrawBaton, recalc, hoverFix));
  }

  /**
   * Compact height is max(1, barCount / zoomFactor) rows. For example, 8 bars at zoom 1 give 8 *
   * 24 = 192 px. The expanded layout is a fixed (int) (24 * 1.6) = 38 px. Every size change
   * repaints grid, content and highlight.
   */
  private void updateSizes() {
    if (isCompact()) {
      contentHeight.set(MathUtils.maxInt(1, barCount() / zoomFactor())
          * rowHeight);
    } else {
      contentHeight.set((int) (rowHeight * 1.6));
    }
    redrawRegion(RedrawRegion.GRID);
    redrawRegion(RedrawRegion.CONTENT);
    redrawRegion(RedrawRegion.GRID);
    redrawRegion(RedrawRegion.PLAYHEAD);
  }

  @Override
  public boolean isCompact() {
    if (track.get() == null) {
      return false;
    } else if (!track.get().locked.get()) {
      if (barCount() <= 8) {
        return true;
      } else {
        return false;
      }
    } else if (barCount() <= 32) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Maps each region to one canvas and task: GRID to gridCanvas and gridHandler, CONTENT to
   * contentCanvas and highlightHandler, HOVER to hoverCanvas and hoverHandler, PLAYHEAD to
   * highlightCanvas and selectionHandler. Any other value does nothing.
   */
  public void redrawRegion(RedrawRegion region) {
    if (region == RedrawRegion.GRID) {
      TaskScheduler3.getInstance().addListener(gridCanvas, gridHandler);
    } else if (region == RedrawRegion.CONTENT) {
      TaskScheduler3.getInstance().addListener(contentCanvas, highlightHandler);
    } else if (region == RedrawRegion.HOVER) {
      TaskScheduler3.getInstance().addListener(hoverCanvas, hoverHandler);
    } else if (region == RedrawRegion.PLAYHEAD) {
      TaskScheduler3.getInstance().addListener(highlightCanvas, selectionHandler);
    }
  }

  public void redraw(RedrawRegion region) {
    redrawRegion(region);
  }

  @Override
  public void refreshHover() {
    redrawRegion(RedrawRegion.HOVER);
  }

  /**
   * Static entry points that let outside tasks run this pane's private drawing and sizing methods.
   */
  public static void drawHoverOf(SequencerGrid canvas) {
    canvas.drawHover();
  }

  public static void drawHighlightOf(SequencerGrid canvas) {
    canvas.drawHighlight();
  }

  public static void refreshGrid(SequencerGrid canvas) {
    canvas.drawGrid();
  }

  public static void refreshSizes(SequencerGrid canvas) {
    canvas.updateSizes();
  }

  public static void applyWidth(SequencerGrid canvas, double width) {
    canvas.setWidth(width);
  }

  public static void applyHeight(SequencerGrid canvas, double height) {
    canvas.setHeight(height);
  }

  @Override
  public boolean wrapsRows() {
    return true;
  }

  /**
   * Tasks that redrawRegion passes to the scheduler, paired with their canvases.
   */
  public RunnableTask gridHandler = new GridRedraw(this);
  public RunnableTask hoverHandler = new HoverRedraw(this);
  public RunnableTask highlightHandler = new DelegatingTask(this);
  public RunnableTask selectionHandler = new RebuildAction(this);

  /**
   * After the drag rectangle is painted, a block is filled under the pointer only while hovering
   * and only when the last event was a plain move. The block spans totalLength ticks and starts
   * where floorToMultiple puts the pointer tick. Its row comes from rowYOffset.
   */
  private void drawHover() {
    GraphicsContext gc = hoverCanvas.getGraphicsContext2D();
    CanvasPainter2.drawDragRect(gc, layout);
    if (isHover() && layout.lastEvent2.getEventType() == MouseEvent.MOUSE_MOVED) {
      gc.setFill(ColorPalette.orangeTint);
      int pointerTick =
          (int) ((AbstractMouseDragHandler) layout).axisX.convert(layout.mouseX, layout.mouseY, true, true);
      int cellStart = (int) MathUtils.floorToMultiple(pointerTick, totalLength());
      int left = (int) frameToX(cellStart, true);
      int right = (int) frameToX(cellStart + totalLength() - 1, true);
      int top = rowYOffset(cellStart);
      int bottom = top + rowHeight;
      gc.fillRect(left, top, right - left, bottom - top);
    }
  }

  /**
   * Needs a track to be set. Unlocked tracks are always at zoom 1. Locked tracks use half the
   * visible rows below 16 and a quarter from 16 on, never less than 1. For example, 12 rows give 6
   * and 20 rows give 5.
   */
  public int zoomFactor() {
    if (!track.get().locked.get()) {
      return 1;
    }
    if ((Integer) visibleRowsBinding.get() < 16) {
      return MathUtils.maxInt( 1, (Integer) visibleRowsBinding.get() / 2);
    } else {
      return  MathUtils.maxInt(1, (Integer) visibleRowsBinding.get() / 4);
    }
  }

  /**
   * Integer division picks the row. For example, with rowCount 96, tick 200 is in row 2, which
   * starts at 48 px.
   */
  public int rowYOffset(int x) {
    int adjustedCount = rowCount();
    return x / adjustedCount * rowHeight;
  }

  @Override
  public int rowCount() {
    int res = getSnapUnit() * zoomFactor();
    return res;
  }

  // Number of rows of 192 ticks, rounded up.
  public int barCount() {
    int totalLength = (Integer) viewState.getValue().lengthProperty.getValue();
    // Rounds the length up to a whole multiple of 192 before dividing. For example, 200 becomes
    // 384, which is 2 rows, and 384 stays 2. A length of 0 gives 0.
    if (totalLength % 192 != 0) {
      totalLength -= totalLength % 192;
      totalLength += 192;
    }
    int res = totalLength / 192;
    return res;
  }

  @Override
  public int rowPadding() {
    int res = 12 * zoomFactor();
    return res;
  }

  @Override
  public int totalLength() {
    int res = SelectionController.getGridSize();
    if (zoomFactor() > 2) {
      res *= (zoomFactor() / 2);
    }
    return res;
  }

  @Override
  public double[] rowYRange(long time) {
    return new double[] {time / rowCount() * rowHeight, time / rowCount() * rowHeight + rowHeight};
  }

  @Override
  public int halfLength() {
    // Halved when the confirmDelete setting is on, otherwise equal to totalLength.
    if((Boolean) Settings.getInstance().confirmDelete.get()) {
      return totalLength() / 2;
    }
    return totalLength();
  }

  @Override
  public double frameToX(long time, boolean wrap) {
    if(!wrap) {
      return gridCanvas.getWidth() * time / rowCount();
    } else {
      return gridCanvas.getWidth() * time / rowCount() % (gridCanvas.getWidth());
    }
  }

  @Override
  public double timeAt(double x, double y, boolean resetOffset, boolean snap) {
    x = x * zoomFactor() / cellWidth;
    int row = (int) y / rowHeight;
    int res = (int) (x);
    if (resetOffset) {
      res += (row) * rowCount();
    }
    return res;
  }

  /**
   * Like timeAt, but x and y are first clamped to the pane.
   */
  public double xToPosition(double x, double y, boolean resetOffset) {
    x = MathUtils.clampDouble(x, 0, getWidth());
    y = MathUtils.clampDouble(y, 0, getHeight());
    double x2 = x * zoomFactor() / cellWidth;
    int row = (int) y / rowHeight;
    int pos = (int) x2;
    if (resetOffset) {
      pos += (row) * rowCount();
    }
    // A click on the exact right edge that lands on a snap boundary is moved back one tick, so it
    // stays in the clicked row. For example, position 16 with snap unit 16 becomes 15.
    if (x == getWidth() && ((pos % getSnapUnit()) == 0)) {
      pos--;
    }
    return pos;
  }

  @Override
  public List eventsInRegion(TimeMapper bounds) {
    List result = new FastTable();
    int pointerTick = (int) xToPosition(layout.mouseX, layout.mouseY, true);
    int pos1 = (int) MathUtils.minDouble(layout.startValueX, pointerTick);
    int pos2 = (int) MathUtils.maxDouble(layout.startValueX, pointerTick);
    int col1 = MathUtils.minInt(pos1 % rowCount(), pos2 % rowCount());
    int col2 = MathUtils.maxInt(pos1 % rowCount(), pos2 % rowCount());
    int row1 = pos1 / rowCount();
    int row2 = pos2 / rowCount();
    // Clamps only the first row, so a negative drag start does not begin the row loop below zero.
    row1 = MathUtils.maxInt(0, row1);
    AppLog.logError(ByteBufferInputStream.resolve("") + row1 + ItemRegistry.resolve("") + row2
        + ByteBufferInputStream.resolve("") 
        + pos1 + ItemRegistry.resolve("") + pos2 + ByteBufferInputStream.resolve("") 
        + col1 + ItemRegistry.resolve("") + col2);
    for (int row = row1; row <= row2; row++) {
      int s = col1 + rowCount() * row;
      int e = col2 + rowCount() * row;
      Iterator items = viewState.get().findEvents(s, e, true, true).iterator();
      while (items.hasNext()) {
        ClipRegion seg = (ClipRegion) items.next();
        seg.updateCache();
        result.add(seg);
      }
    }
    return result;
  }

 /**
  * Label colour used when any event at the label's start tick is locked.
  */
 public static Color countLabelColor = Color.rgb(55, 100, 200);
 
  /**
   * Clears the content canvas, then paints one of the two layouts. The grey overlay at the end is
   * reached only in the compact branch, because the expanded branch returns early.
   */
  public void redrawContent() {
    final GraphicsContext gc = contentCanvas.getGraphicsContext2D();
    gc.clearRect(0, 0, gridCanvas.getWidth(), gridCanvas.getHeight());
    if(!isCompact()) {
      double repaintW = gridCanvas.getWidth();
      double repaintH = gridCanvas.getHeight();
      double width = viewState.get().getLength();
      gc.setLineWidth(2);
      gc.setStroke(ColorPalette.orangeRich);
      // Expanded layout: only events whose isEnabled is false are drawn. Each is a line whose
      // height comes from velocity, as y = (127 - velocity) / 127 * height, so velocity 127 is at
      // the top and 0 at the bottom. Lines that fall wholly off the canvas are skipped.
      for(ClipRegion seg : (Iterable<ClipRegion>) segmentList.getCurrentSet()) {
        if(seg.isEnabled()) {
          
        }
        else {
          double x = (seg.getStartTime() * repaintW / width);
          double w = MathUtils.maxDouble(1, seg.getLength() * repaintW / width);
          double y = (127 - seg.getNote().getVelocity()) / 127.0 * repaintH;
          if(x > repaintW) {
            continue;
          } else if(x + w < 0) {
            continue;
          }
          else {
            gc.strokeLine(x, y, x + w, y);
          }
        }
      }
      return;
    }
    else {
    
      // Refilled from the shared segments on every compact paint. These events are drawn in cyan.
      selectedSet.clear();
      selectedSet.addAll(segments);
      Color cyanBright = ColorPalette.cyanBright;
      Color orange = ColorPalette.orangeRich;
      Color gray = mutedColor;
      Color green = defaultColor;

      // Total ticks covered by the visible rows. Events starting at or beyond it, or ending at or
      // before 0, are skipped.
      int sequencePairs = rowCount() * (barCount());
      int count = 0;
      for (ClipRegion seg : viewState.get().getEventSet()) {
        if (seg.getStartTime() >= sequencePairs) {
          continue;
        }
        if (seg.getStartTime() + seg.getLength() <= 0) {
          continue;
        }
        count++;
        // For example, start tick 30 with rowCount 96, cellWidth 24 and rowPadding 12 gives x = 60
        // px on row 0.
        int x = (int) seg.getStartTime() % rowCount() * cellWidth / rowPadding();
        int y = (int) seg.getStartTime() / rowCount() * rowHeight;
        int width;
        int remainingWidth = cellWidth * seg.getLength() / rowPadding();
        int rowOffset = 0;
        int drawX = x;
        // A segment that runs past the row end continues at the start of the next row.
        while (true) {
          width = remainingWidth;
          if (width <= 0) {
            break;
          }
          // Fill precedence is: in selectedSet, then enabled (grey), then PRIMARY kind (orange),
          // then green.
          if (selectedSet.contains(seg)) {
            gc.setFill(cyanBright);
          } else if (seg.isEnabled()) {
            gc.setFill(gray);
          } else if (seg.getNote().getKind() == NoteKind.PRIMARY) {
            gc.setFill(orange);
          } else {
            gc.setFill(green);
          }
          Color baseFill = (Color)gc.getFill();
          // The background uses half alpha over the full row height. The opaque bar drawn next
          // fills the part of the row set by getOffset / 127. For example, offset 64 gives vel =
          // 24 - 12, so the bottom half is filled.
          gc.setFill(baseFill.deriveColor(0, 1, 1, 0.5));
          gc.fillRect(drawX, y + rowOffset, width, rowHeight);
          gc.setFill(baseFill);
          // Pixels left before the row end at cellWidth * 16. Any excess carries over to the next
          // row in nextWidth.
          final int localWidth = cellWidth * 16 - drawX;
          int nextWidth = width - localWidth;
          if (width > localWidth) {
            width = localWidth;
          }
          int vel = rowHeight - (int)(seg.getOffset() / 127.0 * rowHeight);    
          gc.fillRect(drawX, y + vel + rowOffset, width, rowHeight - vel);
          gc.setLineWidth(1);
          gc.setStroke(ColorPalette.blackPure);
          gc.strokeRect(drawX, y + rowOffset, width, rowHeight);
          // Only the last piece gets the small diagonal tick at its top-right corner.
          if (nextWidth <= 0) {
            gc.strokeLine(drawX + width - 5, y + rowOffset, drawX + width, y + rowOffset + 5);
          }
          rowOffset += rowHeight;
          drawX = 0;
          remainingWidth = nextWidth;
        }
        gc.setTextAlign(TextAlignment.CENTER);
        gc.setFont(labelFont);
        boolean locked = false;
        // Gathers the note names of all events found at this event's start tick. The black label
        // switches to countLabelColor if any of them is locked.
        List<ClipRegion> regions = viewState.get().findEvents(seg.getStartTime(), seg.getStartTime()+1, false, false);
        List strings = new FastTable();
        for(ClipRegion s : regions) {
          strings.add(s.getNote().toString());
          if(s.isLocked()) {
            locked = true;
          }
        }
        if(!locked) {
          gc.setFill(Color.BLACK);
        } else {
          gc.setFill(countLabelColor);
        }
        CanvasPainter2.drawLabelLines(gc,  x,  y,  strings,  cellWidth);
      }
    }
    // Greys out the whole compact view while the velocity holder is active or the track is
    // recording.
    if(track.get().velocityHolder.getValue() || track.get().recording.get()) {
    gc.setFill(javafx.scene.paint.Color.rgb(100, 100, 100, 0.5));
    gc.fillRect(0, 0, gridCanvas.getWidth(), gridCanvas.getHeight());
    }
  }
  
  /**
   * Grid step in ticks for a length factor: 12, 24, 48, 96 and 192 up to factors 1, 2, 4, 8 and
   * 16. Above that it scales linearly, so factor 32 gives 384.
   */
  public static int gridStepFor(int factor) {
    if(factor <= 1) {
      return 12;
    } else if(factor <= 2) {
      return 24;
    } else if(factor <= 4) {
      return 48;
    } else if(factor <= 8) {
      return 96;
    } else if(factor <= 16) {
      return 192;
    } else {
      return 192 * factor / 16;
    }
  }

  /**
   * Always fills the background first. The expanded branch draws labelled vertical lines every
   * gridStepFor ticks, with the label u / 192. Their x uses the pane width.
   */
  private void drawGrid() {
    GraphicsContext gc = gridCanvas.getGraphicsContext2D();
    gc.setFill(ColorPalette.beige);
    gc.fillRect(0, 0, gridCanvas.getWidth(), gridCanvas.getHeight());
    if(!isCompact()) {
      int modulus = gridStepFor(viewState.get().getLengthTicks());
      gc.setStroke(ColorPalette.grayFrame);
      int size = viewState.get().getLength();
      for (int u = 0; u < size; u += modulus) {
        double x = (double) u / size * getWidth();
        gc.strokeLine(x, 0, x, getHeight());
        gc.strokeText("" + u / 192, x + 3, 12);
      }
    }
    else {
    gc.setStroke(ColorPalette.grayFrame);
    // Compact branch: one horizontal line at the top of each bar row. Vertical lines are thick at
    // multiples of rowPadding * 4 and thin at multiples of totalLength. The line width set here
    // stays on the context for later strokes.
    for (int y = 0; y < barCount(); ++y) {
      double v = 0;
      double w = gridCanvas.getWidth();
      int lineY = y * rowHeight;
      gc.strokeLine(v, lineY, w, lineY);
    }
    for (int x = 0; x < rowCount(); ++x) {
      if (x % (rowPadding() * 4) == 0) {
        gc.setLineWidth(3);
      } else if (x % (totalLength()) == 0) {
        gc.setLineWidth(1);
      } else {
        continue;
      }
      int lineX = (int) frameToX(x, false);
      int bottom = (int) gridCanvas.getHeight();
      gc.strokeLine(lineX, 0, lineX, bottom);
    }
    }
  }

  /**
   * Returns early with no track. Otherwise it clears the layer and paints the selection only when
   * muteState is true, something is selected, and the active tool is the controller's
   * editorAdapter or a SelectTool.
   */
  private void drawHighlight() {
    if (track.get() == null) {
      return;
    }
    GraphicsContext gc = highlightCanvas.getGraphicsContext2D();
    gc.clearRect(0, 0, highlightCanvas.getWidth(), highlightCanvas.getHeight());
    if (track.get().muteState.get()
        && !track.get().getSelectionController().selectedItems.isEmpty()
        && (track.get().context.tools.getActive() == track.get().getSelectionController().editorAdapter
        || (track.get().context.tools.getActive() instanceof SelectTool))) {
      drawSelectionRange(gc, track.get().getSelectionController().state.getStart(),
          track.get().getSelectionController().state.getEnd(), rowHeight);
    }
  }

  /**
   * A non-empty range is filled row by row and wraps at cellWidth * 16 px. For example, startX 360
   * and width 40 give 24 px on this row and 16 px at x 0 on the next. An empty range draws a 3 px
   * half-transparent caret instead.
   */
  public void drawSelectionRange(GraphicsContext gc, int start, int end, int height) {
    int length = end - start;
    int startX = start % rowCount() * cellWidth / rowPadding();
    int startY = start / rowCount() * rowHeight;
    int finalHeight = height;
    int width = cellWidth * length / rowPadding();
    int rowOffset = 0;
    int restWidth;
    {
      gc.setFill(ColorPalette.warmPeach);
      if (start != end) {
        // The range wraps onto the following rows when it runs past the row end.
        while ((restWidth = width) > 0) {
          final int localWidth = cellWidth * 16 - startX;
          int nextWidth = width - localWidth;
          if (restWidth > localWidth) {
            restWidth = localWidth;
          }
          gc.fillRect(startX, startY + rowOffset, restWidth, finalHeight);
          startX = 0;
          width = nextWidth;
          rowOffset += rowHeight;
        }
      } else {
        gc.setStroke(javafx.scene.paint.Color.rgb(255, 180, 0, 0.5));
        gc.setLineWidth(3);
        gc.strokeLine(startX, startY, startX, startY + finalHeight);
      }
    }
  }

  /**
   * Shared by all instances. The expanded playhead resets it to 1, and the compact playhead reuses
   * whatever value it holds.
   */
  public static int strokeWidth = 1;

  /**
   * Expanded layout: clears the whole canvas and draws a line placed by proportion across the
   * width. Nothing is drawn when scrollOffset is off, the pattern is disabled, or frameOffset is
   * -1.
   */
  public void drawPlayhead() {
    GraphicsContext gc = eventCanvas.getGraphicsContext2D();
    if(!isCompact()) {
      double w = gc.getCanvas().getWidth();
      double h = gc.getCanvas().getHeight();
      gc.clearRect(0, 0, w, h);
      if (!transport.scrollOffset.get()) {
        return;
      }
      if (track.get().currentPattern.getValue().options
          .disabled) {
        return;
      }
      int playhead = viewState.get().frameOffset;
      if (playhead == -1) {
        return;
      }
      selectionX = (int) (playhead * w / viewState.getValue().getLength());
      strokeWidth = 1;
      gc.setStroke(ColorPalette.yellowBright);
      gc.setLineWidth(strokeWidth);
      gc.strokeLine(selectionX, 0, selectionX, h);
    }
    else {
      // Compact layout: clears only a 6 px strip around the previous line, which is saved in the
      // selection fields. If a marker was shown last time, the whole canvas is cleared, since the
      // triangle lies outside that strip.
      if (!markerShown) {
        gc.clearRect(Math.max(0, selectionX - 3), Math.max(0, selectionTop - 3), 6,
            Math.max(0, selectionBottom - selectionTop + 6));
      } else {
        gc.clearRect(0, 0, getWidth(), getHeight());
      }
      if (track.get().currentPattern.getValue().options
          .disabled) {
        return;
      }
      // The triangle marker sits at the transport position, inset 7 px from the top and bottom of
      // its row. For example, a row from 24 to 48 gives a 5 px wide triangle from 31 to 41 with
      // its tip at 36.
      if (transport.factory.get() != 0 && track.get().muteState.get()) {
        double markerX = frameToX(transport.factory.get(), true);
        double[] ys = rowYRange(transport.factory.get());
        double pad = 7;
        double len = 5;
        gc.setFill(Color.rgb(40, 40, 40));
        gc.fillPolygon(new double[] {markerX, markerX, markerX + len}, new double[]
                                                                                  {
                                                                                      ys[0] + pad, ys
        [1] - pad, ys[0] + (ys[1] - ys[0]) / 2.0
                                                                                  }, 3);
        markerShown = true;
      } else {
        markerShown = false;
      }
      if (!transport.scrollOffset.get()) {
        return;
      }
      int playhead = viewState.get().frameOffset;
      if (playhead == -1) {
        return;
      }
      // Stores the line's coordinates so that the next call can clear exactly this area.
      selectionX = (playhead % rowCount()) * cellWidth / rowPadding();
      selectionTop = (playhead / rowCount()) * rowHeight;
      selectionBottom = (playhead / rowCount()) * rowHeight + rowHeight;
      gc.setStroke(ColorPalette.yellowBright);
      gc.setLineWidth(strokeWidth);
      gc.strokeLine(selectionX, selectionTop, selectionX, selectionBottom);
    }
  }

  public static Color defaultColor = ColorStyle.toFxColor(Palette.green);
  public static Color silverColor = ColorStyle.toFxColor(Palette.silver);
  public static Color mutedColor = ColorStyle.toFxColor(Palette.gray128);

  /**
   * Last compact playhead line, in pixels.
   */
  public int selectionX = 0;
  public int selectionTop = 0;
  public int selectionBottom = 0;
  public ObservableSetView segmentList;
  /**
   * Set when the transport marker was drawn. The next compact playhead draw then clears the whole
   * canvas.
   */
  public boolean markerShown = false;

  static {
    // Shared label font, size 12, for all instances. The class also registers a ResetCounterTask
    // on a repeating scheduler timer, passing 300 for both timing arguments.
    Font defaultFont = new Font(ByteBufferInputStream.resolve(""), 12);
    labelFont = defaultFont;
    TaskScheduler3.getInstance()
        .scheduleRepeatingTimer(new ResetCounterTask(), 300, 300);
  }

  public static Font labelFont;
  public Property showGridProperty;
  public SharedProperty cellCount;
  public ManagedProperty visibleRowsBinding;
  public ObservableArrayList selectedSet = new ObservableArrayList();
public SharedProperty contentHeight;
  /**
   * Both fields are set when the fields are initialised, to whatever object viewState held at that
   * moment.
   */
  public final SharedProperty<SegmentStore> rangeProperty = viewState, selection = viewState;
}
