/*
 * Repaints the timeline canvas while its stage is showing. It draws the background, then vertical
 * grid lines every 192 ticks, then rectangles at the mark time when a mark is set. Last, for each
 * track, it draws note lines placed by pitch and short parameter ticks placed by value within the
 * parameter's range. Tracks take colours from the palette in order.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Paint;

import ru.telledor.binding.ColorPalette;

public final class TimelineRenderer extends RunnableTask {

  /**
   * Seven paints, indexed modulo the array length, so the eighth track reuses the first colour.
   */
  public Paint[] trackPalette = {ColorPalette.orangeRich, new ColorStyle(Palette.green).fxColor, new ColorStyle(
      Palette.purple).fxColor, new ColorStyle(Palette.orange).fxColor, new ColorStyle(Palette.blue).fxColor,
      new ColorStyle(Palette.charcoal).fxColor, new ColorStyle(Palette.red).fxColor};

  public final Canvas canvas;
  public final Timeline2 timeline;
  public ColorStyle borderHolder = new ColorStyle(Palette.orange);

  public TimelineRenderer(Timeline2 timeline, Canvas canvas) {
    this.timeline = timeline;
    this.canvas = canvas;
  }

  @Override
  public void execute() throws Exception {
    // A hidden stage skips all drawing, and the canvas keeps its previous content.
    if (!timeline.window.stage.isShowing()) {
      return;
    }
    GraphicsContext gc = canvas.getGraphicsContext2D();
    double width = timeline.getViewWidth();
    double height = timeline.getViewHeight();
    long end = timeline.getEndTime();
    long start = timeline.getStartTime();
    System.currentTimeMillis();

    gc.setFill(ColorPalette.beige);
    gc.fillRect(0, 0, width, height);
    timeline.window.window.currentItem.get();

    int tickSize = 192;

    // group lines
    gc.setStroke(ColorPalette.grayFrame);
    gc.setLineWidth(1);
    // Rounds start down to a multiple of 192, e.g. 500 - (500 % 192) = 384.
    long offset = start - (start % tickSize);
    // Then shifts by the model's start value modulo 192, e.g. a start value of 50 puts the first
    // line at 434.
    long step = offset + (StageWindow.getModel(timeline.window).startValue % tickSize);
    while (step < end) {
      int x = timeline.timeToX(step - start);
      gc.strokeLine(x, 0, x, height);
      // A second, adjacent line marks steps that are congruent to the start value modulo the
      // current group's order, e.g. with order 4, start value 6 and step 434, both leave 2. The
      // current item must be an ItemGroup, and an order of zero throws ArithmeticException.
      if (((StageWindow.getModel(timeline.window).startValue) % (((ItemGroup) timeline.window.window.currentItem.get()).getOrder())) == (step %
          (((ItemGroup) timeline.window.window.currentItem.get()).getOrder()))) {
        gc.strokeLine(x + 1, 0, x + 1, height);
      }
      step += tickSize;
    }

    // bar lines
    if (timeline.markTime != -1) {
      Iterator<SequencerTrack> it = timeline.getTracks().iterator();
      while (it.hasNext()) {
        SequencerTrack trackMarker = it.next();
        int x1 = timeline.timeToX(timeline.markTime - timeline.getStartTime());
        // The rectangle width grows with the track index, at 192 ticks per index, so index 0 gives
        // zero width. Every rectangle starts at the same x1, so the rectangles nest.
        int x2 = timeline.timeToX((timeline.markTime - timeline.getStartTime()) + Timeline2.trackIndex(timeline, trackMarker) * 192);
        int width2 = x2 - x1;
        gc.setStroke(borderHolder.fxColor);
        gc.setLineWidth(2);
        gc.strokeRect(x1, 0, width2, height);
      }
    }

    int colorIndex = 0;

    for (SequencerTrack track : timeline.getTracks()) {

      Paint paint = trackPalette[colorIndex % trackPalette.length];
      // Both paints read the same index, and the index advances once per track.
      Paint paint2 = trackPalette[(colorIndex++) % trackPalette.length];

      // event map lines
      try {
        Iterator<ClipRegion> eventIt = track.noteMap.store.getEvents().iterator();
        while (eventIt.hasNext()) {
          ClipRegion event = eventIt.next();
          // Skips null events and events that end before the visible start or begin after the
          // visible end. An event that ends exactly at start is still drawn.
          if (event == null || (event.getStartTime() + event.getLength()) < start) {
            continue;
          }
          if (event.getStartTime() > end) {
            continue;
          }
          if (event.getNote().getKind() == NoteKind.NORMAL) {
            gc.setStroke(paint);
          } else {
            gc.setStroke(paint);
          }
          int x1 = timeline.timeToX(event.getStartTime() - start);
          int x2 = timeline.timeToX((event.getStartTime() + event.getLength()) - start);
          int offset2 = 0;
          // Non-NORMAL notes are raised three octaves, which adds 36 to the pitch.
          if (event.getNote().getKind() != NoteKind.NORMAL) offset2 = 3;
          int note = event.getNote().getNote();
          int octave = event.getNote().getOctave();
          int octaveOffset = (octave + offset2) * 12;
          int pitch = note + octaveOffset;
          // For example, note 4 in octave 5 gives 64, which is clamped into 1 to 126. With a
          // height of 254, y = (127 - 64) * 254 / 127 = 126, so higher pitches are drawn nearer
          // the top.
          int clampedPitch = MathUtils.clamp(pitch, 1, 126);
          double y = (127 - clampedPitch) * height / 127.0;
          // Adding one pixel lets a zero-length event still draw a visible line.
          gc.strokeLine(x1, y, x2 + 1, y);
        }
      } catch (Exception e) {
        // An exception ends note drawing for this track only, and its parameter ticks are still
        // drawn.
        AppLog.logError(EffectsDialog.decode("") + e.getMessage());
      }

      gc.setStroke(paint2);
      // param map lines
      for (Map.Entry<ParameterControl, EventMap> parameterEntry : track.noteMap.mapping.entrySet()) {
        Iterator<Long> keyIt = parameterEntry.getValue().events.keySet().iterator();
        while (keyIt.hasNext()) {
          long longVal = keyIt.next();
          if (longVal < start) {
            continue;
          }
          if (longVal > end) {
            continue;
          }
          // Only the first geometry at each key is drawn, and keys with an empty list are skipped.
          List<Geometry> ev = parameterEntry.getValue().events.get(longVal);

          if (ev.isEmpty()) {
            continue;
          }

          double y = ev.get(0).getValue();
          int x1 = timeline.timeToX(longVal - start);

          float rangeTop = parameterEntry.getKey().settings.maxProperty.getFloat().floatValue();
          double distance = rangeTop - y;
          float rangeSpan = parameterEntry.getKey().settings.maxProperty.getFloat().floatValue() - parameterEntry.getKey().settings.minProperty.getFloat().floatValue();

          // Maps the maximum value to the top and the minimum to the bottom, e.g. min 0, max 10,
          // value 2.5 and height 200 give 7.5 * 200 / 10 = 150.
          double yval = distance * height / rangeSpan;
          int x2 = x1 + 1;
          gc.strokeLine(x1, yval, x2, yval);
        }
      }
    }
  }

}
