/*
 * Mouse handler for a chart whose items are laid out in columns. A press records the time and
 * takes focus. A release with no movement since the press maps the click coordinates to an item
 * index and selects it in the view's scrollable selection model.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ListClickHandler implements EventHandler {
    public final ChartPane view; 
    public boolean moved;
    public long pressTime;
    public final ScrollablePanel items;
    public ListClickHandler(ChartPane view, ScrollablePanel items) {
        this.view = view; this.items = items;
        moved = false; 
        pressTime = 0; 
    }

    @Override
    public void handle(Event event) {
        handleMouse((MouseEvent) event);
    }

    public void handleMouse(MouseEvent event) {
        if (event.getEventType() == MouseEvent.MOUSE_PRESSED) { 
            moved = false;
            pressTime = System.currentTimeMillis();
            view.requestFocus();
        }
        // Any movement since the press sets moved, and a release after movement is treated as a
        // drag and ignored.
        if (event.isStillSincePress() == false) { moved = true; }
        if (event.getEventType() == MouseEvent.MOUSE_RELEASED) {
            if (event.isStillSincePress() == false) { return;
            }
            if ((view.items) == null) { return; }

            // Column = (x + scroll offset) / alpha and row = y / spacing capped at lastIndex,
            // giving index = row + lastIndex * column. For example, x 50, offset 150, alpha 100, y
            // 45, spacing 20 and lastIndex 10 give column 2, row 2 and index 22.
            int currentHorizontalPos = (int)(event.getX() 
                + ((Number) view.offset.get()).doubleValue());
            int relativeHorizontalOffset = currentHorizontalPos /= view.alpha;

            int clickPosition = (int)event.getY() / view.spacing;

            clickPosition = MathUtils.minInt(clickPosition, 
                                             view.lastIndex);
            int finalPos = clickPosition + view.lastIndex *relativeHorizontalOffset;
            // Indices past the end of items are ignored, so a click in empty space selects
            // nothing.
            if 
            (view.items.size() > finalPos) {
                view.scrollable.selectionModel.select(finalPos);                
            }
        }
    }
}
