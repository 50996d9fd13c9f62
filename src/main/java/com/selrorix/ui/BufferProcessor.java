/*
 * Abstract base for audio nodes that run once per block. process refreshes the registered float
 * parameters when the channel count changes, then advances every automation unit. Next it runs
 * onConfigChanged if a load or markDirty flagged a change. Last it hands the buffers to
 * processBuffer and returns the temporary buffers to the pool. Subclasses override processBuffer,
 * which passes buffers through unchanged by default, and onConfigChanged.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.jdom2.Element;

import ru.dalravik.TimeContext;
import ru.es.audio.basics.AbstractFloatParameter;

public abstract class BufferProcessor extends AudioNode {
    public List listeners = new ObservableArrayList();
    public ObservableArrayList units = new UnitList(this);
    public ObservableArrayList tempBuffers;
    /**
     * Starts at zero, so the first process call with a nonzero channel count updates all
     * listeners.
     */
    private int cachedChannels = 0;
    private boolean dirty;

    public BufferProcessor(ObjectRegistry registry) {
        super(registry);
        this.tempBuffers = new ObservableArrayList();
        this.dirty = false;
    }

    @Override
    public void reset() {
        super.reset();
        this.listeners.clear();
    }

    public boolean isActive() {
        return true;
    }

    @Override
    public void load(File file) {
        super.load(file);
    }

    @Override
    public void load(Element element) {
        super.load(element);
        Iterator iterator = this.units.iterator();

        while (iterator.hasNext()) {
            AutomationParameter parameter = (AutomationParameter)iterator.next();
            parameter.updatePosition();
        }

        // Defers onConfigChanged to the next process call, which runs it before processBuffer.
        this.markDirty();
    }

    public void addListener(AbstractFloatParameter parameter) {
        this.listeners.add(parameter);
    }

    public void onConfigChanged() {
    }

    public synchronized float[][] process(float[][] buffers, TimeContext context) {
        if (this.cachedChannels != context.getChannels()) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                AbstractFloatParameter parameter = (AbstractFloatParameter)iterator.next();
                parameter.update(context);
            }

            this.cachedChannels = context.getChannels();
        }

        for (int i = 0; i < this.units.size(); ++i) {
            ((AutomationParameter[])this.units.elements)[i].process(context);
        }

        if (this.dirty) {
            this.onConfigChanged();
            this.dirty = false;
        }

        buffers = this.processBuffer(buffers, context);
        // Runs after processBuffer, so any temporary buffers that processBuffer used are handed
        // back once per block.
        BufferPool.release(this.tempBuffers);
        return buffers;
    }

    public float[][] processBuffer(float[][] buffers, TimeContext context) {
        return buffers;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    public int getLatency() {
        return 0;
    }
}
