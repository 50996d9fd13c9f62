package com.selrorix.ui;

import ru.dalravik.Processor;

/** Plays an item with seek and stop control. */
public interface AudioPlayer2 extends Processor
{
    ItemBase getItem ();  
    void     seek   (long sampleOffset);
    void     play   (int channels, long offset, boolean flagC);
    void     stop   ();
    void     setItem(ItemBase seq);

    default ItemBase getSource() { return getItem(); }
}
