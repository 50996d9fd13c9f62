/*
 * Parameter node that mixes child clips into one sample buffer. Children are tracked in a lazily
 * created observable list, while the clips actually rendered come from the host processor's
 * ticker, looked up with this node as key. evaluate, createBuffer and modulate all reach the
 * public render, which acquires pooled buffers, has each child's container fill one and schedules
 * it against the store the shared map holds for the child's target. The second constructor also
 * registers the node in the host's cache under its channel and in the host's queue.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

import ru.dalravik.TimeContext;

// Automation parameter that can hold child clips; when enabled, its
// rendered buffer mixes in the buffers of the children bound to it.
public final class ChildContainerNode extends AutomationParameter {
    public AbstractProcessor host;
    /**
     * Rendering is skipped while this is false; both constructors leave it false.
     */
    public FlagProperty2 enabled = new FlagProperty2(false);
    /**
     * Stays -1 unless the ChannelSpec constructor sets it from the range's channel.
     */
    public int channelIndex;
    public List children2 = new ArrayList<>();
    private ObservableList childList;

    /**
     * The list and its EmptyStateListener are created on the first call only, so the listener is
     * attached once.
     */
    public void addChild(final TimelineClip bindable) {
        if (childList == null) {
            childList = CollectionUtils.observableListOf(new TimelineClip[0]);
            childList.addListener(new EmptyStateListener(this));
        }
        childList.add(bindable);
    }

    /**
     * Needs both the enabled flag and a non-null ticker entry for this node; isModulated reports
     * exactly this.
     */
    public boolean isReady() {
        return (Boolean) enabled.get() && ((AbstractProcessor) host).ticker.get(this) != null;
    }

    // Fills the buffer from the children's buffers, each scaled by the child's value around 64.
    private void render(final ArrayMap registry, final SampleBuffer buffer) {
        // The offset is applied before the null check, so the buffer is positioned even when no
        // children are found.
        buffer.addOffset(getPosition(), 8);
        List childs = (List) ((AbstractProcessor)host).ticker.get(this);
        if (childs == null) return;
        for(final Object item : childs) {
            final TimelineClip children2 = (TimelineClip)item;
            final FloatArrayStore childBuffer = (FloatArrayStore)registry.get(children2.target.get());
            // Example: a value of 64 gives 0, 127 gives 63/128, about 0.49, and 0 gives -0.5.
            final float pan = (((ChildContainerNode)children2.container).value.getValue() - 64f) / (64f * 2f);
            buffer.scheduleScaled(childBuffer, pan, 16);
        }
    }

    public ChildContainerNode(final AbstractProcessor properties, final float sampleRate, final ParameterModel model,
                              final MidiPatchMessage param, final String field,
                              final float value, final float fallback) {
        super(properties, sampleRate, model, param, field, value, fallback);
        host = properties;
        channelIndex = -1;
        enabled.setValue(Boolean.valueOf(false));
    }

    public SampleBuffer render(final ArrayMap hashmap, final ObjectStack amplitude, final ObservableArrayList images,
                               final int position, final TimeContext frequency) {
        // The result comes from the shared pool and is offset before any early return, so a
        // disabled node or one without children still yields a positioned, empty buffer.
        final SampleBuffer group = (SampleBuffer)SampleBuffer.touchPool.acquire();
        group.addOffset(getPosition(), position);
        final List childs = (List) ((AbstractProcessor) host).ticker.get(this);
        if (!(Boolean) enabled.get() || childs == null) return group;
        for(final Object bean : childs) {
            final TimelineClip group1 = (TimelineClip)bean;
            // Each child gets its own pooled buffer, filled by the child's container and then
            // rendered with the amplitude stack, image list and time context.
            final SampleBuffer process = (SampleBuffer)SampleBuffer.touchPool.acquire();
            group1.container.render(hashmap, process);
            // The store is found by the child's current target value; a key absent from the map
            // yields null.
            final FloatArrayStore mask = (FloatArrayStore)hashmap.get(group1.target.get());
            group.scheduleStore(mask, process.render(amplitude, images, frequency), position);
        }
        return group;
    }

    @Override
    public SampleBuffer evaluate(final ArrayMap streams, final ObjectStack store, final ObservableArrayList nodes,
                                 final int count, final TimeContext context) {
        // evaluate, createBuffer and modulate all end here, so they return the same kind of buffer
        // for the same arguments.
        return render(streams, store, nodes, count, context);
    }

    /**
     * channelIndex is set before the cache put, so the entry is stored under the spec's channel
     * instead of -1.
     */
    public ChildContainerNode(final AbstractProcessor properties, final float sampleRate, final ParameterModel model,
                              final MidiPatchMessage param, final String field, final ChannelSpec range,
                              final float value, final float fallback) {
        super(properties, sampleRate, model, param, field, value, fallback);
        channelIndex = range.channel;
        host = properties;
        properties.cache.put(channelIndex, this);
        properties.queue.add(this);
    }

    public SampleBuffer createBuffer(final ArrayMap streams, final ObjectStack store, final ObservableArrayList nodes,
                                     final int count, final TimeContext context) {
        return evaluate(streams, store, nodes, count, context);
    }

    public SampleBuffer modulate(final ArrayMap streams, final ObjectStack store, final ObservableArrayList nodes,
                                 final int count, final TimeContext context) {
        return evaluate(streams, store, nodes, count, context);
    }

    public boolean isModulated() {
        return isReady();
    }

    public Signal getModulation() {
        return getSignal();
    }

    /**
     * Returns null until addChild has run once on that node.
     */
    public static ObservableList childList(final ChildContainerNode container) {
        return container.childList;
    }

    /**
     * Does nothing when no child was ever added.
     */
    public void removeChild(final TimelineClip bindable) {
        if (childList != null) childList.remove(bindable);
    }
}
