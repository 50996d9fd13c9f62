/*
 * Parameter item that shows its value as its position in the pane's item list. Text input is
 * turned into an IndexedSelectAction on the pane's task queue.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class IndexParameterItem extends AbstractParameterItem
{
    public final ItemListPane2 pane;

    public IndexParameterItem(ItemListPane2 pane, SequencerTrack track, String key)
    {
        super(pane, track, key);
        this.pane = pane;
    }

    @Override
    public String toString()
    {
        return new StringBuilder().insert(0, "").append(pane.listItems(true).indexOf(get())).toString();
    }

    @Override
    public void setFromText(String text)
    {
        // The selection is deferred until the queue is ready, not applied immediately.
        pane.taskQueue.runOnceReady(new IndexedSelectAction(this, text));
    }
}
