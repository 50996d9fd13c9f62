/*
 * Supplies a track's display name, prefixed with the pane's initial track name and a separator
 * whenever the pane has an initial track.
 */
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

        // A null or empty channel falls back to the track's base name, and otherwise the channel
        // value is used as the name.
        if (track.channel.get() != null && !((String) track.channel.get()).isEmpty()) {
            result = (String) track.channel.get();
        } else {
            result = (String) track.baseName.get();
        }

        if (pane.initialTrack != null) {
            result =
                    pane.initialTrack.getName() + Separators.separator("") + result;
        }

        return result;
    }

}
