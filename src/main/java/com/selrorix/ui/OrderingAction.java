/*
 * Groups the current panel's sequencer tracks by the ChannelSelector each track's grid has
 * selected. For each selector, it computes a depth by following custom-text selectors through
 * their selected AudioTrack. It then stores the groups and the depth-ordered selectors on the
 * controller and logs them. Grouping compares selectors with equals rather than identity, so equal
 * selectors share one TrackGroup under the first instance seen. The controller's cache and clips
 * fields are replaced together near the end, and the logging loop reads them back.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javolution.util.FastMap;
import javolution.util.FastTable;

public final class OrderingAction extends RunnableTask {

    public final TrackController controller;

    public OrderingAction(TrackController controller1) {
        this.controller = controller1;
    }

    @Override
    public void execute() throws Exception {
        AppLog.logError(PanelController2.text(""));
        // Selector lookups below scan the keys with equals, so an existing key instance is reused
        // rather than the track's own equal copy.
        Map<ChannelSelector, TrackGroup> channelSelectorGroupMap = new FastMap<ChannelSelector,
                TrackGroup>();
        List<ChannelSelector> arrayList = new FastTable<ChannelSelector>();
        for (Iterator trackIterator = controller.application.currentPanel.tracks
                .iterator(); trackIterator.hasNext(); ) {
            SequencerTrack next = (SequencerTrack) trackIterator.next();
            ChannelSelector selector = (ChannelSelector) next.grid.presenter.selectedProperty.get();
            // A track whose grid has no selected selector is left out of every group.
            if (selector == null) {
                continue;
            }
            ChannelSelector sel = selector;
            boolean chainFound = false;
            for (ChannelSelector curAuto : channelSelectorGroupMap.keySet()) {
                if (curAuto.equals(selector)) {
                    chainFound = true;
                    sel = curAuto;
                    break;
                }
            }
            TrackGroup rootTrackListeners = channelSelectorGroupMap.get(sel);
            if (!chainFound) {
                rootTrackListeners = new TrackGroup();
                channelSelectorGroupMap.put(sel, rootTrackListeners);
            } else if (rootTrackListeners == null) {
                AppLog.logError(Keys.text(""));
                rootTrackListeners = channelSelectorGroupMap.get(selector);
            }
            // Groups collect the tracks' grid objects; the logging loop later reads these back as
            // AudioTrack.
            rootTrackListeners.add(next.grid);
        }
        arrayList.addAll(channelSelectorGroupMap.keySet());
        TrackGroup used = new TrackGroup();
        // index is the depth of the selector's chain up to the first selector without custom text
        for (ChannelSelector selector : arrayList) {
            // Example: selector A uses custom text and its track's selector B does not, so A gets
            // 1. If B also used custom text and B's track selector C did not, A would get 2.
            if (!(Boolean) selector.useCustomText.get()) {
                selector.index = 0;
                continue;
            }
            ChannelSelector refSel = (ChannelSelector) ((AudioTrack) selector.selection
                    .get()).presenter.selectedProperty.get();
            // A custom-text selector whose target track has nothing selected keeps whatever index
            // it had before.
            if (refSel == null) {
                AppLog.logError(PanelController2.text("") + selector.toString());
                continue;
            }
            if (!(Boolean) refSel.useCustomText.get()) {
                selector.index = 1;
                continue;
            }
            int i = 2;
            ChannelSelector prev = refSel;
            // The walk goes at most to depth 10. If every selector up to that point still uses
            // custom text, an error is shown and the index is left unchanged.
            for (; i <= 10; i++) {
                ChannelSelector next = (ChannelSelector) ((AudioTrack) prev.selection.get()).presenter
                        .selectedProperty.get();
                if (next == null) {
                    // A chain broken by a missing selector also leaves the index as it was.
                    refSel = null;
                    break;
                }
                if (!(Boolean) next.useCustomText.get()) {
                    refSel = prev;
                    selector.index = i;
                    break;
                }
                prev = next;
                if (i == 10) {
                    controller.info.showError(Keys.text(""), PanelController2.text(
                            ""));
                }
            }
            // a chain that ends in no selector skips only this selector
            if (refSel == null) {
                continue;
            }
        }
        arrayList.removeAll(used);
        Map<ChannelSelector, Integer> valueMap = new FastMap<ChannelSelector, Integer>
                ();
        for (ChannelSelector selector : arrayList) {
            valueMap.put(selector, selector.index);
        }
        // The order of the selectors follows their index values, with the false flag passed
        // through to the sort helper.
        List sorted = SortUtil.sortedKeysByIntValue(valueMap, false);
        List result = new FastTable<ChannelSelector>();
        for (Object o : sorted) {
            ChannelSelector selector = (ChannelSelector) o;
            // The contains check uses equals, so a selector equal to one already placed is
            // dropped.
            if (result.contains(selector)) {
                continue;
            }
            result.add(selector);
        }
        controller.cache = channelSelectorGroupMap;
        controller.clips = result;
        AppLog.logError(Keys.text(""));
        int index = 0;
        // Each selector is logged in one of two formats chosen by useCustomText, followed by the
        // tag names of the tracks in its group.
        for (Object clip : controller.clips) {
            ChannelSelector sel = (ChannelSelector) clip;
            if ((Boolean) sel.useCustomText.get()) {
                AppLog.logError((index) + PanelController2.text("") + sel.toString());
                String dump = "";
                for (Object member : (TrackGroup) controller.cache.get(sel)) {
                    AudioTrack track = (AudioTrack) member;
                    dump += track.session.getTagName() + Keys.text("");
                }
                AppLog.logError(PanelController2.text("") + dump);
            } else {
                AppLog.logError((index) + Keys.text("") + sel.toString());
                String dump = "";
                for (Object member : (TrackGroup) controller.cache.get(sel)) {
                    AudioTrack track = (AudioTrack) member;
                    dump += track.session.getTagName() + PanelController2.text("");
                }
                AppLog.logError(Keys.text("") + dump);
            }
            index++;
        }
    }

}
