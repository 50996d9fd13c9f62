/*
 * Draws one channel of a list of sample buffers as an orange line across the canvas, spanning five
 * buffers of the supplied width. Each pixel column maps to a buffer index and a sample within it.
 * When the supplied buffer width changes, the shared cache queue is cleared before drawing.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.canvas.GraphicsContext;

import ru.telledor.binding.ColorPalette;

public final class WaveformRenderer implements Painter {

  public final ValueSupplier widthSource;
  public final int channel;
  public final FloatBufferQueue cache;
  public final TrackLayerAdder owner;
  public final List buffers;
  public int lastWidth;

  @Override
  public void paint(GraphicsContext context, double width, double height) {
    final int bufferWidth = (Integer) widthSource.get();
    if (bufferWidth != lastWidth) {
      lastWidth = bufferWidth;
      cache.queue.clear();
      AppLog.log(ModuleRenderer.decode(""));
    }

    final int horizontalScale = 5;
    // Example: on a 100-pixel canvas with bufferWidth 256, bufferCount is 1280, and pixel 50 maps
    // to i = 640, which is buffer 2, sample 128.
    final int bufferCount = horizontalScale * bufferWidth;
    context.clearRect(0.0, 0.0, width, height);
    context.setStroke(ColorPalette.orangeRich);

    context.beginPath();
    final float fheight = (float) height;
    final float fwidth = (float) width;
    for (int xDraw = 0; xDraw < fwidth; xDraw++) {
      final int i = (int) (xDraw * bufferCount / width);
      final int i0 = i % bufferWidth;
      final int buffer = i / bufferWidth;

      // Missing or null buffers add no point, so the path joins straight to the next drawn sample.
      if (buffers.size() > buffer) {
        final float[][] floats = (float[][]) buffers.get(buffer);
        if (floats != null) {
          // Samples from -1 to 1 map to heights from 0 to the canvas height, so 0 lands at
          // mid-height.
          final float bf = ((floats[channel][i0]) * 0.5f + 0.5f) * fheight;
          context.lineTo(xDraw, bf);
        }

      }
    }
    context.stroke();
    context.closePath();
  }

  public WaveformRenderer(TrackLayerAdder owner, ValueSupplier widthSource, FloatBufferQueue cache,
      List buffers, int channel) {
    this.owner = owner;
    this.widthSource = widthSource;
    this.cache = cache;
    this.buffers = buffers;
    this.channel = channel;
    lastWidth = 0;
  }
}
