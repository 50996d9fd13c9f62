/*
 * Drag handler for the equalizer graph whose draggable handles are the band pane's band list; the
 * node and the two ranges go to the base handler.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

// Mouse drag handler for the graph pane; its handles are the equalizer's bands.
public final class MouseDragHandler2 extends AbstractMouseDragHandler {
    public final LayeredGraphPane owner;
    public final BandEqualizerPane equalizer;

    @Override
    public void dispatch(final boolean input, final boolean output, final boolean imageModuleBinding,
                       final boolean hideImage, final boolean sync, final boolean isControl,
                       final ParamBinding message, final MouseEvent ctrl) {
    }

    public MouseDragHandler2(final LayeredGraphPane owner, final Node node,
                             final ValueRange region, final ValueRange path,
                             final BandEqualizerPane switchable) {
        super(node, region, path);
        this.owner = owner;
        equalizer = switchable;
    }

    @Override
    public List getHandles() {
        // Returns the band pane's live list, so bands added or removed later are seen on the next
        // call.
        return equalizer.bands;
    }

}
