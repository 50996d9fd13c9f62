/*
 * Receives an XML element as an untyped value and adds it to the current track's selection
 * controller. When a marker child is present, it adds a nested child instead of the element
 * itself.
 */
package com.selrorix.ui;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;

public final class ElementSetter implements ValueSetter {
    public final ButtonStyleCodec owner;
    public final MainWindow app;

    @Override
    public void set(final Object o) {
        this.apply((Element)o);
    }

    public void apply(Element value) {
        SequencerTrack track = app.currentTrack();
        // When the track mode is not active, the element or its nested child is added directly,
        // and the store is left free to change its measure count.
        if(!((TrackState) track.mode.get()).active){
            if(value.getChild(SpectrumWindow.key(""))!=null){
                track.getSelectionController().addElement(value.getChild(LimitedSetMap.key("")));
            }else {
                track.getSelectionController().addElement(value);
            }
        }else{
            if(value.getChild(SpectrumWindow.key(""))!=null){
                value = value.getChild(LimitedSetMap.key(""));
            }
            SegmentStore store = track.getSelectionController().getStore();
            // In active mode the store's measure count is saved before the add and restored after
            // it, so adding the element cannot change that count.
            final int prevSize = store.getMeasureCount();
            track.getSelectionController().addElement(value);
            store.setMeasureCount(prevSize);
        }
    }

    public ElementSetter(final ButtonStyleCodec owner, final MainWindow app) {
        this.owner = owner;
        this.app = app;
    }
}
