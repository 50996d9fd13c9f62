/*
 * Parameter item holding a sequencer track, written as the song's current id and the track uid
 * joined by a decoded separator. setFromText splits the text, finds a panel by the first id and
 * asks it for the track with the second. If that gives nothing, it searches the main pane by the
 * uid alone. Parse errors, such as text with fewer than two parts, are logged.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class StringValueField extends AbstractParameterItem<SequencerTrack> {
    public final TrackParameterPanel owner;

    public StringValueField(TrackParameterPanel owner, SequencerTrack track, String key) {
        super(owner, track, key);
        this.owner = owner;
    }

    @Override
    public String toString() {
        if (get() == null)
            return ZeroToken.decode("");
        return ((SequencerTrack) get()).song.getCurrentId() + ViewUtils.decode((Object) "") + ((SequencerTrack) get()).getUid();
    }

    @Override
    public void setFromText(String text) {
        // Text equal to this decoded value is ignored and the value stays unchanged.
        if (!text.equals(ViewUtils.decode((Object) "")))
            try {
                String[] info = text.split(ZeroToken.decode(""));
                long paramId = Long.parseLong(info[1]);
                ItemListPane2 t;
                if ((t = owner.owner.project.currentPanel.findById(Long.parseLong(info[0]))) != null) set(t.findTrack(paramId));
                if (get() != null)
                    return;
                set(owner.owner.project.mainPane.findItem(paramId));
            } catch (Exception ex) {
                AppLog.logError(ViewUtils.decode((Object) ""));
            }
    }
}
