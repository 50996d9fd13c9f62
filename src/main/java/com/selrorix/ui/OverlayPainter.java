/*
 * Paints a hint overlay on a canvas from state shared through shortcutManager.host and the
 * Settings singleton. Each frame clears the canvas and then stops unless warnOverwrite is on and
 * the host is enabled. While playback is armed with a track, counting down and on beat zero, it
 * draws two centred text lines and a curved arrow ending at the play-mode button. Otherwise, in
 * that armed state, it raises maxHistory once and saves the settings. If no hint was drawn, later
 * checks on the selected track's mode and named playback counters may end painting early, log an
 * error or run secondAction.
 */
package com.selrorix.ui;

import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.ArcType;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import ru.es.SelrorixStudio.Settings;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class OverlayPainter implements Painter {
    public final ShortcutManager shortcutManager;

    @Override
    public void paint(GraphicsContext gc, double canvasWidth, double canvasHeight)
    {
      // The whole canvas is cleared first, so a hint from the previous frame vanishes whenever the
      // conditions below no longer hold.
      gc.clearRect(0, 0, canvasWidth, canvasHeight);

      if (Settings.getInstance().warnOverwrite.get() && shortcutManager.host.enabled)
      {
        // Set once the hint is drawn; it keeps the track and counter checks below from running in
        // the same frame.
        boolean suppressed = false;
        // The hint is only considered while maxHistory is below 2 (or allowAll is set) and an item
        // is current.
        if ((Settings.getInstance().maxHistory.get() < 2 || app.StudioApp.allowAll)
          && shortcutManager.host.currentItem.getValue() != null)
        {
          // Any exception in this block, including one from a null playback field, is dropped;
          // painting then goes on with suppressed as it stood.
          try
          {
            if ((shortcutManager.host.playback.armed) && (shortcutManager.host.playback.hasTrack))
            {
              // Only a running countdown that is still on beat zero draws the hint; every other
              // armed state goes to the else branch.
              if ((shortcutManager.host.playback.countdown > 0) && (shortcutManager.host.playback.beat == 0))
              {
                String text = InstrumentManager.unscramble("");
                String text2 = InstrumentManager.unscramble("");
                Region anchor = shortcutManager.host.playbackBar.controller.playModeBtn;

                Color amber = Color.rgb(0, 116, 255, 0.5);
                Color warn = Color.rgb(0, 0, 0, 0.1);

                gc.setFill(amber);
                gc.setStroke(amber);
                gc.setTextAlign(TextAlignment.CENTER);

                // Despite their names, baseX is the y of the first text line (300) and midX the x
                // it is centred on (560); the second line sits 20 px lower.
                double baseX = 300.0D;
                double midX = 560.0D;
                gc.setFont(new Font(IndexController.unscramble(""), 18.0D));
                gc.fillText(text, midX, baseX);
                gc.setFont(new Font(IndexController.unscramble(""), 16.0D));
                gc.fillText(text2, midX, baseX + 20.0D);

                Bounds bounds = CanvasPainter2.textBounds(gc, text);
                // Start of the arrow, right of the first line. Example: bounds with minX 0 and
                // width 200 give maxX 200, so 560 + 200 − 100 + 30 = 690, which is 30 px past the
                // right edge of text centred at 560. textY takes the middle of the bounds: minY
                // −14 and height 18 give 300 − 14 + 9 = 295.
                double textLeft = midX + bounds.getMaxX() - bounds.getWidth() / 2.0D + 30.0D;
                double textY = baseX + bounds.getMinY() + bounds.getHeight() / 2.0D;

                // The button's bottom-left corner in scene coordinates, moved 10 px right and 5 px
                // up, is used directly as the arrow's end point on the canvas.
                Point2D sceneAnchor = anchor.localToScene(new Point2D(0.0D, anchor.getHeight()));
                double targetX = sceneAnchor.getX() + 10.0D;
                double targetY = sceneAnchor.getY() - 5.0D;

                gc.beginPath();
                // Cubic curve whose first control point is the text point and whose second lies 60
                // px right of it and 70 px above, ending at the button point; it is stroked 4 px
                // wide.
                gc.bezierCurveTo(textLeft, textY, textLeft + 60.0D, textY - 70.0D, targetX, targetY);
                gc.setLineWidth(4.0D);
                gc.stroke();

                // A full 360° circle of 5 px diameter marks the arrow tip.
                gc.strokeArc(targetX - 2.5D, targetY - 2.5D, 5.0D, 5.0D, 0.0D, 360.0D, ArcType.OPEN);
                suppressed = true;
              }
              else
              {
                // maxHistory is raised by one and saved only while notified is false. Setting
                // notified afterwards limits this to one raise until the flag is cleared. Starting
                // from 0, two such raises reach 2, and from then on the check above skips the hint
                // unless allowAll is set.
                if (!shortcutManager.host.playback.notified)
                {
                  Settings.getInstance().maxHistory.set(Settings.getInstance().maxHistory.get() + 1);
                  Settings.getInstance().save(shortcutManager.host.stageFactory);
                }

                shortcutManager.host.playback.notified = true;
              }
            }
          }
          catch (Exception ignored) {}
        }

        // The track and counter checks run only when no hint was drawn and scaleFactor is below 2,
        // or allowAll is set.
        if ((!suppressed) && 
          (Settings.getInstance().scaleFactor.get() < 2 || app.StudioApp.allowAll))
        {
          if (shortcutManager.host.documentModel.getTracks(false).size() != 0)
          {
            // Only a selected STEP track can end paint early here: it needs items, a zero named
            // counter, zoomLevel below 2 (or allowAll) and nothing hovered.
            if (((SequencerTrack)shortcutManager.host.documentModel.selectedTrack.get()).mode.get() == TrackState.STEP)
            {
              SequencerTrack track = (SequencerTrack)shortcutManager.host.documentModel.selectedTrack.get();
              // Together both conjuncts hold exactly when track.items is non-empty.
              if (((shortcutManager.host.playback.pendingCount != 0) || (!track.items.isEmpty())) && 
                (!track.items.isEmpty())) {
                if (((Integer)shortcutManager.host.playback.counters.getOrDefault(IndexController.unscramble(""), Integer.valueOf(0))).intValue() == 0)
                {
                  if ((Settings.getInstance().zoomLevel.get() < 2 || app.StudioApp.allowAll))
                    try {
                      if (shortcutManager.host.selectionModel.hovered.getValue() == null) {
                        return;
                      }
                    } catch (Exception ex) {
                      ex.printStackTrace();
                    }
                }
              }
            }
            else if (((Integer)shortcutManager.host.playback.counters.getOrDefault(InstrumentManager.unscramble(""), 0)).intValue() > 0)
            {
              Color teal = Color.rgb(0, 255, 50, 0.3);
              gc.setFill(teal);
              gc.setStroke(teal);
              gc.setTextAlign(TextAlignment.CENTER);
              gc.setFont(new Font(IndexController.unscramble(""), 18.0D));

              if (((Integer)shortcutManager.host.playback.counters.getOrDefault(InstrumentManager.unscramble(""), Integer.valueOf(0))).intValue() == 0)
              {
                // The zero-counter case checks the active track rather than the selected one and
                // logs an error when its STEP grid has a focused cell.
                SequencerTrack track = (SequencerTrack)shortcutManager.host.activeTrack.getValue();
                if (track.mode.get() == TrackState.STEP)
                {
                  if (track.grid.focused.get() != null) {
                    AppLog.logError(IndexController.unscramble(""));
                  }
                }
              } else {
                // A non-zero counter runs shortcutManager's secondAction from inside the paint
                // call.
                shortcutManager.secondAction.runOnce();
              }
            }
          }
        }
        if (((!suppressed) && 
          (shortcutManager.host.currentItem.getValue() != null) && 
          (((SequencerTrack)shortcutManager.host.activeTrack.getValue()).mode.get() == TrackState.NOTE) || 
          (((SequencerTrack)shortcutManager.host.activeTrack.getValue()).mode.get() == TrackState.AUTOMATION)) && 
          (Settings.getInstance().warnOverwrite.get()) && (shortcutManager.host.enabled) && 
          (Settings.getInstance().retryCount.get() >= 2) && app.StudioApp.allowAll)
        {
        }
      }
    }

    /**
     * The manager's host supplies all playback, track and selection state read during paint.
     */
    public OverlayPainter(ShortcutManager manager)
    {
      shortcutManager = manager;
    }
}
