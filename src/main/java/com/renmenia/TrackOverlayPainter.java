/*
 * Paints an overlay for a sequencer track, but only when the track's parent is the studio's
 * current recording; the canvas is cleared first either way. Each visible item is turned into a
 * pixel span and clipped to the canvas. Some clip blocks get a bright yellow line at their group's
 * current frame: this needs snapping on, toolbar mode 0, and the block's group being the selected
 * page's current group.
 */
package com.renmenia;

import com.selrorix.ui.*;
import java.util.Iterator;

import javafx.scene.canvas.GraphicsContext;

public final class TrackOverlayPainter implements Painter {

  @Override
  public void paint(GraphicsContext g, double width, double height) {
    g.clearRect(0, 0, width, height);
    
    if (track.parent == null
        || track.parent != pane.studio.recording.get())
      return;
    // The index advances only for items that are not hidden.
    int index = 0;
    for (Iterator iterator = track.items.iterator(); iterator.hasNext();) {
      ItemBase block = (ItemBase) iterator.next();
      if (block.hidden)
        continue;
      drawItem(g, block, false, width, height, index++);
    }
  }

  public void drawItem(GraphicsContext g, ItemBase item, boolean triggerPending, double trackWidth,
      double trackHeight, int itemIndex) {

    // With triggerPending false, the stored start and end are used; otherwise display and
    // displayLength are used. paint always passes false.
    double x = pane.toPixel(
        !triggerPending ? (long) ((Integer) item.start.get()).intValue() : item.display,
        true);

    double w = pane.toPixel(
        !triggerPending ? (long) ((Integer) item.end.get()).intValue() : item.displayLength,
        false);
    
    // The span is inset by instanceCounter on each side, then kept at least 3 pixels wide; x 100,
    // w 50 and an inset of 2 give x 102, w 46.
    x += TrackPane.instanceCounter;
    w -= TrackPane.instanceCounter * 2;
    if (w <= 3)
      w = 3;

    // Items lying wholly right of the canvas or wholly left of zero are not drawn.
    if (x > trackWidth)
      return;
    if (x + w < 0)
      return;

    // Clipping to the left edge: for x -20, w 100 and width 500, xPos is 0 and wx is min(80, 500)
    // = 80.
    double xPos = MathUtils.maxDouble(0, x);
    double wx = MathUtils.minDouble(w + (x - xPos), trackWidth);

    g.setLineWidth(2);

    if (!triggerPending
        && (item instanceof ClipBlock)
        && pane.studio.getTimelineState().isSnapping()
        && (Integer) pane.studio.toolbar.modeProperty.get() == 0) {
      ItemGroup targetClip = ((ClipBlock) item).group;
      ItemGroup sourceClip = (ItemGroup) ((PageTreeModel) pane.studio.selectedPage.getValue()).current
          .getValue();
      if (targetClip == sourceClip) {
        // The frame offset is shifted by the clipped amount and capped at the visible width; with
        // x -20 and a frame offset of 50 pixels, cx is min(30, 80) = 30, so the line is drawn at
        // 30.
        double cx = pane.toPixel(sourceClip.currentFrame, false);
        cx = MathUtils.minDouble(cx + (x - xPos), wx);
        g.setStroke(ru.telledor.binding.ColorPalette.yellowBright);
        g.strokeLine(xPos + cx, 0, xPos + cx, trackHeight);
      }
    }
  }

  public TrackOverlayPainter(TrackPane trackView, SequencerTrack sequencerTrack) {
    pane = trackView;
    track = sequencerTrack;
  }

  public final TrackPane pane;

  public final SequencerTrack track;

}
