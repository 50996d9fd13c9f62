package com.selrorix.ui;

import ru.dalravik.AudioChannel;

/**
 * Channel selector that keeps a reference to an OfflineRenderTask.
 */
public final class ModuleNodeWrapper extends ChannelSelector {

    /**
     * The offline rendering task associated with this wrapper.
     */
    public final OfflineRenderTask task;


    /**
     * Constructs a new ModuleNodeWrapper with the specified associated render task.
     * 
     * @param renderTask The offline rendering task to associate with this wrapper
     * @param renderData TrackController passed to the selector
     * @param channels Variable number of audio channels for the selector
     */
    public ModuleNodeWrapper(OfflineRenderTask renderTask, TrackController renderData, AudioChannel... channels) {
        super(renderData, channels);
        task = renderTask;
    }


    /**
     * Returns a string representation of this wrapper instance.
     * 
     * @return The display text of this wrapper
     */
    @Override
    public String toString() {
        return EqualizerSettings.decode("");
    }
}
