package com.selrorix.ui;

import java.util.Iterator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;

// The chord pads of the active track as their preset window sees them: the pad picked, the notes used
// while none is, the window itself and what it saves.
public final class Labels2 {
    public final MainWindow app;
    public final SharedProperty<SlotItem> selectedSlot = new SharedProperty<SlotItem>(null);
    public final ObservableSet<ScaleNote> defaultSet = FXCollections.observableSet(new FastSet<ScaleNote>());
    public final XmlSerializable2 item;
    public ToolWindowBase context;
    public Object current;

    public Labels2(MainWindow app) {
        this.app = app;
        this.item = new ElementSerializer(this, app);
    }

    public BoundedHistory getCurrentItems() {
        // Reads whichever track is active now, so the result follows track switches.
        return ((SequencerTrack) app.activeTrack.get()).getSlotHistory();
    }

    public void select(int index) {
        selectedSlot.set((SlotItem) getCurrentItems().get(index));
    }

    public void loadElement(Element element) {
        BoundedHistory slots = getCurrentItems();
        // Clears first, so the element replaces the track's pads instead of adding to them; an
        // element with no children leaves none.
        slots.clear();
        for (Iterator iterator = element.getChildren().iterator(); iterator.hasNext();) {
            // One SlotItem for each child element, in document order.
            slots.items.add(new SlotItem((Element) iterator.next()));
        }
        // The old pick may refer to a slot that is no longer in the history, so the selection is
        // cleared.
        selectedSlot.set(null);
    }
}
