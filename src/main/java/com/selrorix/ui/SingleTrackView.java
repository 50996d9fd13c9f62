package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class SingleTrackView {
    private final List<MidiCommand> historyList = new FastTable<>();

    public List<MidiCommand> getHistoryList() {
        return historyList;
    }
}
