/*
 * Chart view built on a layered pane. The constructor creates one painter layer that uses the
 * scroll offset and the panel's selected item as inputs, and adds key, mouse and scroll handlers
 * that share the same panel. setItems replaces the list, resets the offset to zero and refreshes
 * the layer task, so the new items are drawn from the top.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.paint.Color;

public final class ChartPane extends LayeredPane
{
    public int             spacing = 0x10;
    public int             alpha;
    public Color           gridColor;
    public Color           axisColor;
    public ChartUpdateTask updateTask;
    public SharedProperty  offset;
    public SharedProperty  zoom;
    public List            items;
    public final ScrollablePanel  panel;
    public final ScrollablePanel  owner, scrollable, view;
    public int             lastIndex;
    public int             dragIndex;

    public ChartPane(ScrollablePanel panel)
    {
        super();
        this.panel = panel;
        // All three aliases hold the same panel that was passed in, so reading any of them gives
        // one shared object.
        this.owner = this.scrollable = this.view = panel;
        alpha = 0xAF;
        gridColor = Color.web(PerfBench.colorText(""));
        axisColor = Color.web(ModuleRenderer.colorText(""));
        offset = new SharedProperty(0.0);
        zoom = new SharedProperty(0.0);
        // The returned task is kept so that setItems can start a repaint. Offset and selection are
        // registered as the layer's inputs.
        updateTask = createLayer(new ItemListPainter(this, panel), offset, panel.selectionModel.selectedItemProperty());
        addEventHandler(KeyEvent.KEY_PRESSED, new ArrowKeyNavigator(this, panel));
        addEventHandler(MouseEvent.ANY, new ListClickHandler(this, panel));
        addEventHandler(ScrollEvent.ANY, new ScrollHandler(this, panel));
    }

    public void setItems(List items)
    {
        this.items = items;
        // The offset goes back to zero before the refresh, so the repaint starts at the start of
        // the new list.
        offset.set(0);
        updateTask.refresh();
    }
}
