/*
 * Builds a fixed set of sequencer tracks from ProjectTools at construction: a header, a footer,
 * two lead slots and colCount body slots, each created from the app root's default track in
 * TrackState.DEFAULT. The class also carries a two-key XOR string decoder and an identity helper.
 */
package com.selrorix.ui;

import java.util.ArrayList;

public final class SlotBank {

    public SequencerTrack footer;

    public final ItemListPane2 settings;

    public ArrayList leadSlots;

    public ArrayList bodySlots;

    public SequencerTrack header;

    /**
     * Tracks are created in the order header, footer, lead slots, then body slots; a colCount of
     * zero or less leaves bodySlots empty.
     */
    public SlotBank(ProjectTools tools, int activeFxCount, int colCount) {
        leadSlots = new ArrayList();

        bodySlots = new ArrayList();

        settings = tools.app.root;
        this.header = tools.createTrack(settings.defaultTrack, TrackState.DEFAULT);
        this.footer = tools.createTrack(settings.defaultTrack, TrackState.DEFAULT);

        for (int i = 0; i < 2; i++) {
            SequencerTrack playingFx = tools.createTrack(settings.defaultTrack, TrackState.DEFAULT);
            leadSlots.add(playingFx);
        }

        // colCount is logged at error level with a decoded prefix before the body tracks are
        // built.
        AppLog.logError(DragScroller.decode("") + colCount);
        for (int i = 0; i < colCount; i++) {
            SequencerTrack fx = tools.createTrack(settings.defaultTrack, TrackState.DEFAULT);
            bodySlots.add(fx);
        }

    }

    // Decodes a string masked by XOR with two keys that alternate from its end.
    public static String decode(Object obj) {
        final String encoded = (String) obj;
        final int key1 = 95;
        final int key2 = 84;
        final int len = encoded.length();
        char[] output = new char[len];
        int i = len - 1;
        // The same walk as the other two-key decoders, here with this class's key pair: key1 at
        // the last index and every second one before it, key2 at the indices in between.
        for (; i >= 0; i -= 2) {
            output[i] = (char) (encoded.charAt(i) ^ key1);
            if (i - 1 < 0) {

                break;
            }
            output[i - 1] = (char) (encoded.charAt(i - 1) ^ key2);
        }

        return new String(output);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String text(String s) {
        return s;
    }
}
