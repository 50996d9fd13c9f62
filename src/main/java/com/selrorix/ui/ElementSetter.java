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
        if(!((TrackState) track.mode.get()).active){
            if(value.getChild(SpectrumWindow.key(""))!=null){
                track.sequence().addElement(value.getChild(LimitedSetMap.key("")));
            }else {
                track.sequence().addElement(value);
            }
        }else{
            if(value.getChild(SpectrumWindow.key(""))!=null){
                value = value.getChild(LimitedSetMap.key(""));
            }
            SegmentStore store = track.sequence().getStore();
            final int prevSize = store.getMeasureCount();
            track.sequence().addElement(value);
            store.setMeasureCount(prevSize);
        }
    }

    public ElementSetter(final ButtonStyleCodec owner, final MainWindow app) {
        this.owner = owner;
        this.app = app;
    }
}
