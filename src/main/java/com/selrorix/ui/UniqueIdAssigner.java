/*
 * After the XML list loads, walks the track's generators in order and gives a new random id to any
 * ChordPlacer whose uniqueId repeats one already seen. The first holder of each id keeps it.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javolution.util.FastTable;

import com.selrorix.ui.RandomUtil;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class UniqueIdAssigner extends com.selrorix.ui.XmlItemList {

    public final com.selrorix.ui.SequencerTrack track;

    public UniqueIdAssigner(com.selrorix.ui.SequencerTrack track, Collection backingList, String itemId, String
            elementName, com.selrorix.ui.FunctionBase factory) {
        super(backingList, itemId, elementName, factory);
        this.track = track;
    }

    @Override
    public void afterLoad() {
        List<Long> processedIds = new FastTable<Long>();
        for (Iterator iterator = track.generators.iterator(); iterator.hasNext(); ) {
            ChordPlacer placer = (ChordPlacer) iterator.next();
            boolean duplicateFound = false;
            for (Long id : processedIds) {
                // Ids are compared by long value. A repeat is logged and a stack trace is printed
                // before the id is replaced.
                if (id.longValue() == ((Long) placer.uniqueId.get()).longValue()) {
                    AppLog.logError(IndexController.text(""));
                    Thread.currentThread().dumpStack();
                    duplicateFound = true;
                }
            }
            if (duplicateFound) {
                placer.uniqueId.set(RandomUtil.nextLong());
            }
            // The recorded id is the one the placer ends up with, so later placers are compared
            // against reassigned ids too.
            processedIds.add((Long) placer.uniqueId.get());
        }
    }

}
