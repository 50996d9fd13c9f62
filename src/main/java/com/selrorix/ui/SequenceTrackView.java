/*
 * Callback interface with a refresh hook and a per-step call carrying items and a time.
 */
package com.selrorix.ui;

import java.util.List;

public interface SequenceTrackView {
    void refresh();

    void onStep(int step, List items, long time);
}
