/*
 * Adds a waveform layer built from a buffer queue and its backing list, a colour and a transport
 * supplier.
 */
package com.selrorix.ui;

import java.util.List;

public final class TrackLayerAdder extends LayeredPane
{
   public void addLayer(FloatBufferQueue buffers, int color, ValueSupplier transport)
   {
      List deque = buffers.queue;
      createLayer(new WaveformRenderer(this, transport, buffers, deque, color));
   }
}
