/*
 * Paints a track's clips as rectangles on a pitch-by-time grid. Time becomes x through the layer's
 * primary binding, whose range min and scale bound the visible window, and pitch becomes y through
 * the layer's model. Fill colour reflects selection, enabled state and whether the clip starts
 * past the track length, and a solid bar inside each rectangle shows its offset on a 0 to 127
 * scale.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import ru.telledor.binding.ColorPalette;

public final class NotePainter implements Painter {

    public final ColoredLayerPane layer;
    public List drawnNotes;

    public NotePainter(ColoredLayerPane track) {
        layer = track;
        drawnNotes = new ArrayList();
    }

    public void paint(GraphicsContext gc, double width, double height) {
        gc.clearRect(0.0D, 0.0D, width, height);
        // The area after the track's length is dimmed with 15% black.
        gc.setFill(Color.rgb(0, 0, 0, 0.15D));
        SequenceTrack track = (SequenceTrack)layer.trackProperty.get();
        int pos = (Integer)track.lengthProperty.get();
        double x = layer.primaryBinding.valueToPosition(pos, true);
        gc.fillRect(x, 0.0D, width - x, height);
        int loopEnd = ((SequenceTrack)layer.trackProperty.get()).getLengthTicks();
        // The selection is copied on every paint, and the contains check below decides which clips
        // get the selected colours.
        drawnNotes.clear();
        drawnNotes.addAll(layer.selectedItems);
        gc.setLineWidth(1.0D);
        int rowHeight = ColoredLayerPane.getModel(layer).getRowHeight();
        AppLog.logError((new StringBuilder()).append(MessageText.text("")).append(rowHeight).toString());

        for(Iterator iterator = ((SequenceTrack)layer.trackProperty.get()).getEvents().iterator(); iterator.hasNext();) {
            ClipRegion clip;
            int y;
            if((clip = (ClipRegion)iterator.next()) == null)
                continue;
            // Clips that end before the window's min or start after min plus scale are skipped, as
            // are rows wholly above the top or below the height.
            if(clip.getStartTime() + clip.getLength() < ((RangeValue)layer.primaryBinding).range.min.get())
                continue;
            if(clip.getStartTime() > ((RangeValue)layer.primaryBinding).range.min.get() + ((RangeValue)layer.primaryBinding).range.scale.get())
                continue;
            if((y = ColoredLayerPane.getModel(layer).pitchToY(clip.getNote().getNote())) + rowHeight < 0)
                continue;
            if(y > height)
                continue;
            int clipX = (int)layer.primaryBinding.valueToPosition(clip.getStartTime(), true);
            int clipWidth = (int)layer.primaryBinding.valueToPosition(clip.getStartTime() + clip.getLength(), true) - clipX;
            // Selected clips are purple when starting at or past loopEnd, otherwise cyan.
            // Unselected enabled clips are neutral; disabled ones are dim gray past loopEnd, light
            // purple for SPECIAL notes, otherwise the active colour.
            if(drawnNotes.contains(clip)) {
                if(clip.getStartTime() >= loopEnd)
                    gc.setFill(ColorPalette.purpleAccent);
                else
                    gc.setFill(ColorPalette.cyanBright);
            } else {
                if(clip.isEnabled())
                    gc.setFill(ColoredLayerPane.neutralColor);
                else
                if(clip.getStartTime() >= loopEnd)
                    gc.setFill(Color.DIMGRAY);
                else
                if(clip.getNote().getKind() == NoteKind.SPECIAL) {
                    gc.setFill(ColorPalette.purpleLight);
                } else {
                    gc.setFill(ColoredLayerPane.activeColor);
                }
            }
            // Empty height above the offset bar. Example: rowHeight 12 and offset 64 give 64 / 127
            // * 12 = 6.05, truncated to 6, so the lower 6 pixels are solid; offset 127 fills the
            // row and offset 0 leaves it empty.
            int offsetDiff = rowHeight - (int)((double)clip.getOffset() / 127D * (double)rowHeight);
            Color fillColor = (Color)gc.getFill();
            // The whole row is first filled at half opacity, then the opaque bar covers its lower
            // part, so the fill colour is restored in between.
            gc.setFill(fillColor.deriveColor(0.0D, 1.0D, 1.0D, 0.5D));
            gc.fillRect(clipX, y, clipWidth, rowHeight);
            gc.setFill(fillColor);
            gc.fillRect(clipX, y + offsetDiff, clipWidth, rowHeight - offsetDiff);
            gc.setFill(ColorPalette.blackPure);
            gc.strokeRect(clipX, y, clipWidth, rowHeight);
            // Two 3-pixel strokes form a small corner mark at the clip's top-left.
            gc.strokeLine(clipX + 3, y + 3, clipX + 6, y + 3);
            gc.strokeLine(clipX + 3, y + 3, clipX + 3, y + 6);
        }
    }
}
