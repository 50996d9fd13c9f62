/*
 * Gathers float samples from queued per-channel ByteBuffer arrays into one or two sample sources,
 * then builds a min/max pyramid over them. collectChannels drains buffers into channels and must
 * run before buildCacheMaps, which locks and reads channels. getCacheMaps builds the pyramid on
 * its first call and returns the same CacheMaps after that. concatenate stands apart, joining a
 * list of buffer arrays into one buffer per channel without touching the fields.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import javolution.util.FastTable;

public class SpectrumAnalyzer2
{
    /**
     * Each element is a ByteBuffer[] holding one buffer of floats per channel; collectChannels
     * reads the list and then empties it.
     */
    public List buffers = new FastTable<>();
    /**
     * One sample source per channel, replaced by each collectChannels call that finds buffers;
     * buildCacheMaps synchronizes on this array.
     */
    public Adjustable[] channels;

    /**
     * collectChannels does not reset this, so newly collected channels reach the pyramid only
     * through a direct buildCacheMaps call.
     */
    private CacheMaps cacheMaps = null;

    /**
     * Collect all channels
     * 
     * @param num
     *            number of samples read from each buffer
     */
    public void collectChannels(int num)
    {
        // With nothing queued, channels and the list stay as they were.
        if (buffers.isEmpty())
        {
            return;
        }
        final long start = System.nanoTime();
        int idx = 0;
        // Only the first array's length picks the branch, so all queued arrays need the same
        // channel count; any count above one takes this branch and reads only buffers 0 and 1.
        if (((ByteBuffer[]) buffers.get(0)).length > 1)
        {
            // Each channel gets buffers.size() * num floats in queue order, e.g. 3 queued arrays
            // with num 512 give 1536 samples per channel.
            final float[][] data = new float[2][buffers.size() * num];
            channels = new Adjustable[] {new FloatSampleSource(data[0]),
                    new FloatSampleSource(data[1]) };
            for (final ByteBuffer[] buf : (Iterable<ByteBuffer[]>) buffers)
            {
                // Rewinding lets a buffer be read even if its position was left at the end; each
                // buffer must hold at least num floats or getFloat throws
                // BufferUnderflowException.
                buf[0].position(0);
                buf[1].position(0);
                for (int i = 0; i < num; i++)
                {
                    data[0][idx] = buf[0].getFloat();
                    data[1][idx] = buf[1].getFloat();
                    idx++;
                }
            }
        } else
        {
            final float[][] data = new float[1][buffers.size() * num];
            channels = new Adjustable[] {new FloatSampleSource(data[0])};
            for (final ByteBuffer[] buf : (Iterable<ByteBuffer[]>) buffers)
            {
                buf[0].position(0);
                for (int i = 0; i < num; i++)
                {
                    data[0][idx] = buf[0].getFloat();
                    idx++;
                }
            }
        }
        AppLog.logDebug(ProjectTools.unmask("") + ((System.nanoTime() - start) / 1000));
        // Clearing means each batch is collected once; a second call before new buffers arrive
        // returns early.
        buffers.clear();
    }

    /**
     * Get the cache maps. If no cache map exists for this Analyzer, build
     * and return it.
     * 
     * @return the cache maps
     */
    public CacheMaps getCacheMaps()
    {
        if (cacheMaps == null)
        {
            buildCacheMaps();
        }
        return cacheMaps;
    }

    /**
     * Concatenate list of ByteBuffer[] to one ByteBuffer[]
     * 
     * @param cache
     *            list of ByteBuffer[] to concatenate
     * @return concatenated ByteBuffer[]
     */
    public ByteBuffer[] concatenate(List cache)
    {
        // Null or empty input yields null rather than an empty array.
        if (cache == null || cache.size() == 0)
        {
            return null;
        }
        // Floats per buffer come from the first array's channel 0 limit, e.g. a 2048-byte limit
        // gives 512, and every buffer in the list is read for that many.
        final int num = ((ByteBuffer[]) cache.get(0))[0].limit() / 4;
        final int size = cache.size() * num;
        int chs = ((ByteBuffer[]) cache.get(0)).length;
        ByteBuffer[] res = new ByteBuffer[chs];
        for (int i = 0; i < chs; i++)
        {
            // Heap buffers of size * 4 bytes: 4 arrays of 512 floats give 2048 floats, or 8192
            // bytes, per channel.
            res[i] = ByteBuffer.allocate(size * 4);
        }
        for (int i = 0; i < chs; i++)
        {
            ByteBuffer b = res[i];
            b.position(0);
            for (ByteBuffer[] v : (Iterable<ByteBuffer[]>) cache)
            {
                ByteBuffer db = v[i];
                db.position(0);
                for (int j = 0; j < num; j++)
                {
                    // The results are never flipped, so each returned buffer has its position at
                    // its end and must be rewound before reading.
                    b.putFloat(db.getFloat());
                }
            }
        }
        return res;
    }

    /**
     * Build cache maps
     */
    @SuppressWarnings("unchecked")
    public void buildCacheMaps()
    {
        AppLog.logDebug(
                OptionsModel.unmask("") + this.toString());
        cacheMaps = new CacheMaps();
        // Synchronizing on null throws NullPointerException, so collectChannels must have set
        // channels before this runs.
        synchronized (channels)
        {
            final long start = System.nanoTime();
            // size() / 4 is taken as channel 0's sample count and sets the capacity of every
            // cache.
            final int trueSize = channels[0].size() / 4;
            // As the passes below use them, valueMap and listenerMap receive channel 0's minima
            // and maxima, and nameMap and layoutMap those of channel 1.
            Map<Integer, Adjustable> listenerMap = cacheMaps.valueMap;
            Map<Integer, Adjustable> layoutMap = cacheMaps.nameMap;
            Map<Integer, Adjustable> ch1ListenerMap = cacheMaps.listenerMap;
            Map<Integer, Adjustable> ch1LayoutMap = cacheMaps.layoutMap;
            final int levels = 13;
            final int base = 6;
            cacheMaps.sizes = new int[levels];
            int[] sizes = cacheMaps.sizes;
            // Initialize caches
            for (int i = 0; i < levels; i++)
            {
                // Level i keys on 2^(i+4), so the 13 sizes run 16, 32, 64 up to 65536; each key is
                // the number of source samples one cache value covers.
                sizes[i] = (int) Math.pow(2, i + base - 2);
                AppLog.logDebug(ProjectTools.unmask("") + sizes[i]);
                // Each cache holds trueSize / size + 1 floats, e.g. 44100 samples at size 16 give
                // 2757 floats in an 11028-byte direct buffer.
                listenerMap.put(sizes[i],
                        new ByteBufferStream(
                                ByteBuffer.allocateDirect((trueSize / sizes[i] + 1) * 4)));
                layoutMap.put(sizes[i],
                        new ByteBufferStream(
                                ByteBuffer.allocateDirect((trueSize / sizes[i] + 1) * 4)));
                ch1ListenerMap.put(sizes[i],
                        new ByteBufferStream(
                                ByteBuffer.allocateDirect((trueSize / sizes[i] + 1) * 4)));
                ch1LayoutMap.put(sizes[i],
                        new ByteBufferStream(
                                ByteBuffer.allocateDirect((trueSize / sizes[i] + 1) * 4)));

            }
            // At level 0 the raw channel serves as both the min and the max source; later levels
            // read the previous min and max caches.
            Adjustable inChannel = channels[0];
            Adjustable outChannel = channels[0];
            float min, max;
            int prev = 1;
            // Iterate over channel 0 of signal
            int step = 0;
            for (int i = 0; i < sizes.length; i++)
            {
                // Yields once per level on the channel 0 pass so other threads get a turn during a
                // long build.
                Thread.yield();
                int size = sizes[i];
                // Get cache to write
                Adjustable lhCache = listenerMap.get(size);
                Adjustable hCache = ch1ListenerMap.get(size);
                lhCache.seek(0);
                hCache.seek(0);
                outChannel.seek(0);
                inChannel.seek(0);
                int count = 0;
                // 999 and -999 mark an empty window, so samples are assumed to lie strictly
                // between them.
                min = 999;
                max = -999;
                // step is the size over the previous size: 16 at level 0, then 2 at every later
                // level, so each level halves the one before it.
                step = size / prev;
                prev = size;
                // The bound is the raw channel's length at level 0 and the previous max cache's
                // size afterwards.
                for (int j = 0; j < outChannel.size() / 4; j++)
                {
                    float v, x;
                    if (inChannel != outChannel)
                    {
                        v = inChannel.read();
                        x = outChannel.read();
                    } else
                    {
                        v = inChannel.read();
                        x = v;
                    }
                    if (x > max)
                    {
                        max = x;
                    }
                    if (v < min)
                    {
                        min = v;
                    }
                    // Since 0 % step is 0, the first write holds sample 0 alone; each later write
                    // covers the step values since the last one, e.g. j 1 to 16 at step 16.
                    if (j % step == 0)
                    {
                        hCache.write(max);
                        lhCache.write(min);
                        min = 999;
                        max = -999;
                        count++;
                    }
                }
                count++;
                // count is one more than the writes made in the loop; the leftover window is
                // flushed only when the cache has more slots than that, and an empty window is
                // written as 0.
                if (hCache.size() / 4 > count)
                {
                    if (min == 999)
                    {
                        min = 0;
                    }
                    if (max == -999)
                    {
                        max = 0;
                    }
                    hCache.write(max);
                    lhCache.write(min);
                }
                // Swapping in this level's caches makes the next level reduce them instead of the
                // raw channel.
                outChannel = hCache;
                outChannel.seek(0);
                inChannel = lhCache;
                inChannel.seek(0);
            }
            // Channel 1 repeats the same reduction into nameMap and layoutMap; this pass does not
            // yield between levels.
            if (channels.length > 1)
            {
                inChannel = channels[1];
                outChannel = channels[1];
                inChannel.seek(0);
                outChannel.seek(0);
                prev = 1;
                step = 0;
                for (int i = 0; i < sizes.length; i++)
                {
                    int size = sizes[i];
                    Adjustable lhCache = layoutMap.get(sizes[i]);
                    Adjustable hCache = ch1LayoutMap.get(sizes[i]);
                    lhCache.seek(0);
                    hCache.seek(0);
                    int count = 0;
                    min = 999;
                    max = -999;
                    step = size / prev;
                    prev = size;
                    // The bound is taken from inChannel here; at later levels the min and max
                    // caches being read were allocated with the same size.
                    for (int j = 0; j < inChannel.size() / 4; j++)
                    {
                        float v, x;
                        if (inChannel != outChannel)
                        {
                            v = inChannel.read();
                            x = outChannel.read();
                        } else
                        {
                            v = inChannel.read();
                            x = v;
                        }
                        if (x > max)
                        {
                            max = x;
                        }
                        if (v < min)
                        {
                            min = v;
                        }
                        if (j % step == 0)
                        {
                            hCache.write(max);
                            lhCache.write(min);
                            min = 999;
                            max = -999;
                            count++;
                        }
                    }
                    count++;
                    if ((hCache.size() / 4) > count)
                    {
                        if (min == 999)
                        {
                            min = 0;
                        }
                        if (max == -999)
                        {
                            max = 0;
                        }
                        hCache.write(max);
                        lhCache.write(min);
                    }
                    outChannel = hCache;
                    outChannel.seek(0);
                    inChannel = lhCache;
                    inChannel.seek(0);
                }
            }
            AppLog.logDebug(
                    OptionsModel.unmask("") + ((System.nanoTime() - start) / 1000));
        }

    }

}
