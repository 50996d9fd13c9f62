package com.selrorix.ui;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class PathNameSupplier implements ValueSupplier {
    public final SequencerTrack track;
    public final ItemListPane2 pane;

    @Override
    public Object get() {
        return buildName();
    }

    public String buildName() {
        String result;

        if (track.label.get() != null && !track.label.get().isEmpty()) {
            result = track.label.get();
        } else {
            result = track.name.get();
        }

        if (pane.folder != null) {
            result =
                    pane.folder.title.get() + Separators.separator("") + result;
        }

        return result;
    }

}
