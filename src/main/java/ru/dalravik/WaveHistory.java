/*
 * Delays one stereo channel against the other by replaying recent blocks from a rolling history,
 * then pans the result. Before that, channels can optionally be copied across and blended toward
 * mono. processBuffer keeps copied blocks covering about a fifth of a second and turns the balance
 * setting into per-channel sample offsets. It then rebuilds every output sample through
 * sampleHistory, which shares the offsets, the smoothed positions and the smoothing flag with it.
 * processBuffer calls it only after appending the current block, so small distances resolve into
 * that newest block.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.ItemContext;
import com.selrorix.ui.MathUtils;
import com.core.MessageStrings;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.Playback;
import com.selrorix.ui.StereoPan;
import com.core.StringTable;

import java.util.LinkedList;
import java.util.List;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class WaveHistory extends PaneParameter {
   /**
    * Set once any channel starts gliding; no shown code clears it, so from then on every read
    * takes the interpolating branch.
    */
   boolean smoothing;
   int errorCount;
   float offsetLeft;
   /**
    * The oldest block sits at index 0 and the newest at the end; each entry is a channel-by-sample
    * matrix copied from an input block.
    */
   List history;
   float[] mixBuffer;
   float[] smoothed;
   public WaveSettings settings = new WaveSettings(this);
   float offsetRight;
   /**
    * Counts consecutive blocks in which balance sat exactly at 0.5, and is reset by any other
    * value.
    */
   int centeredBlocks;

  public WaveHistory(DeviceModel device, Playback playback) {
      super(device, playback);
      this.history = new LinkedList();
      // Float.MIN_VALUE marks a channel whose read position has not been set yet.
      this.smoothed = new float[]{Float.MIN_VALUE, Float.MIN_VALUE};
      this.smoothing = false;
      this.offsetLeft = 0.0F;
      this.offsetRight = 0.0F;
      this.errorCount = 0;
      this.centeredBlocks = 0;
   }

   @Override
   public ItemContext getContext() {
      return ItemContext.COMMON;
   }

   @Override
   public Color getColor() {
      return Color.web(StringTable.decode((Object) ""));
   }

   /**
    * Returns the sample of the given channel lying a distance behind index in the history, after
    * adding that channel's offset to position.
    */
   public float sampleHistory(int channel, int index, float position, int length, float sampleRate) {
      if (channel == 0) {
         position += this.offsetLeft;
      } else if (channel == 1) {
         position += this.offsetRight;
      }

      // Glide towards the target position instead of jumping to it
      if (this.smoothed[channel] == Float.MIN_VALUE) {
         // The first read for a channel jumps straight to the target.
         this.smoothed[channel] = position;
      } else {
         float current;
         float difference;
         if (Math.abs((current = this.smoothed[channel]) - position) > 0.01F) {
            difference = Math.abs(current - position);
            // Each call moves 12 times the gap divided by the sample rate, so a 1200-sample gap at
            // 48000 Hz closes by 0.3 samples per call; gaps of 0.01 or less snap at once.
            float step = difference / sampleRate;
            if (position > current) {
               this.smoothed[channel] += 12.0F * step;
            } else {
               this.smoothed[channel] -= 12.0F * step;
            }

            this.smoothing = true;
         } else {
            this.smoothed[channel] = position;
         }
      }

      float sum;
      int column;
      if (!this.smoothing) {
         // With position 1, length 512 and index 511, column is 2, block 0 and then column 509, so
         // the newest block's sample 509 is read; for index 0 the value 513 reaches one block
         // back, at column 510.
         column = (int)position + length - index;
         int block = column / length;
         column = length - 1 - column % length;
         block = this.history.size() - 1 - block;
         // Distances reaching past the oldest stored block yield silence instead of an index
         // error.
         return this.history.size() > block && block >= 0 ? ((float[][])this.history.get(block))[channel][column] : 0.0F;
      } else {
         // Linear interpolation between the two neighbouring samples
         int[] positions = new int[]{(int)this.smoothed[channel], (int)this.smoothed[channel] - 1};
         // A smoothed position of 3.25 reads positions 3 and 2 with weights 0.25 and 0.75.
         float[] weights = new float[]{this.smoothed[channel] - (float)((int)this.smoothed[channel]), 1.0F - (this.smoothed[channel] - (float)((int)this.smoothed[channel]))};
         sum = 0.0F;

         for(int i = 0; i < 2; ++i) {
            int offset = positions[i] + length - index;
            int block = offset / length;
            column = length - 1 - offset % length;
            block = this.history.size() - 1 - block;
            if (this.history.size() > block && block >= 0) {
               try {
                  sum += ((float[][])this.history.get(block))[channel][column] * weights[i];
               } catch (Exception e) {
                  // Logs the first failure and then one in every 300000; the failing term simply
                  // adds nothing to sum.
                  if (this.errorCount++ % 300000 == 0) {
                     AppLog.logError(MessageStrings.decode(""));
                     e.printStackTrace();
                  }
               }
            }
         }

         return sum;
      }
   }

   @Override
   public float[][] processBuffer(float[][] buffers, TimeContext context) {
      if (buffers == null) {
         return buffers;
      } else {
         // The scratch mix buffer is reacquired whenever the block length changes.
         if (this.mixBuffer == null || this.mixBuffer.length != context.getLength()) {
            AppLog.logInfo(StringTable.decode((Object) ""));
            this.mixBuffer = context.encoding.buffers.acquireFloats();
         }

         // Mode 0 leaves channels alone. Mode 1 calls assignSum with the left channel first and
         // the right second. Any other mode reverses them, and only on multi-channel blocks.
         if (((ParamControl)this.settings.channelMode).level.getLevel() != 0.0F) {
            if (((ParamControl)this.settings.channelMode).level.getLevel() == 1.0F) {
               FloatArrayUtils.assignSum(buffers[0], buffers[1]);
            } else if (buffers.length > 1) {
               FloatArrayUtils.assignSum(buffers[1], buffers[0]);
            }
         }

         if (((ParamControl)this.settings.blend).level.getLevel() != 1.0F && buffers.length >= 2) {
            FloatArrayUtils.assignSum(this.mixBuffer, buffers[0]);
            FloatArrayUtils.addArrays(this.mixBuffer, buffers[1]);
            // At blend 0.5 the combined channels are scaled by 0.5 × 0.65 = 0.325 and each channel
            // keeps half its level before the shared mix is added to both; blend 1 skips this
            // stage.
            FloatArrayUtils.scale(this.mixBuffer, (float)((double)(1.0F - ((ParamControl)this.settings.blend).level.getLevel()) * 0.65D));
            FloatArrayUtils.scaleMatrix(buffers, ((ParamControl)this.settings.blend).level.getLevel());
            FloatArrayUtils.addArrays(buffers[0], this.mixBuffer);
            FloatArrayUtils.addArrays(buffers[1], this.mixBuffer);
         }

         if (((ParamControl)this.settings.balance).level.getLevel() == 0.5F) {
            ++this.centeredBlocks;
         } else {
            this.centeredBlocks = 0;
         }

         // Skip the delay stage once the balance has stayed centred for a while
         if (this.centeredBlocks < 20) {
            // At 48000 Hz the largest offset is 1200 samples. Balance 0 gives the left channel all
            // of it and the right none, balance 1 the reverse, and 0.5 gives both zero.
            float maxOffset = 0.025F * context.getSampleRate();
            this.offsetLeft = (1.0F - MathUtils.minFloat(((ParamControl)this.settings.balance).level.getLevel(), 0.5F) * 2.0F) * maxOffset;
            this.offsetRight = (MathUtils.maxFloat(0.5F, ((ParamControl)this.settings.balance).level.getLevel()) - 0.5F) * 2.0F * maxOffset;
            float historySpan = context.getSampleRate() / 5.0F;
            // At 48000 Hz with 512-sample blocks, 9600 / 512 + 1 truncates to 19 retained blocks.
            int maxBlocks = (int)(historySpan / (float)context.getLength() + 1.0F);

            // Surplus old blocks go back to the pool, keeping the list within maxBlocks before the
            // new copy is appended.
            while(this.history.size() > maxBlocks) {
               context.encoding.buffers.releaseMatrix((float[][])this.history.remove(0), 5);
            }

            // The input is copied because output samples are written back into buffers, which
            // would otherwise overwrite the newest history block while it is still being read.
            float[][] copy = context.encoding.buffers.acquireMatrix();
            if (buffers != null) {
               for(int i = 0; i < buffers.length; ++i) {
                  System.arraycopy(buffers[i], 0, copy[i], 0, context.getLength());
               }
            }

            this.history.add(copy);
            int position = 1;
            // A mono block is replaced by a freshly acquired matrix that receives the output.
            if (buffers == null || buffers.length == 1) {
               buffers = context.encoding.buffers.acquireMatrix();
            }

            int length = context.getLength();
            float sampleRate = context.getSampleRate();

            for(int channel = 0; channel < MathUtils.minInt(2, buffers.length); ++channel) {
               for(int i = 0; i < length; ++i) {
                  float sample = this.sampleHistory(channel, i, position, length, sampleRate);
                  buffers[channel][i] = sample;
               }
            }
         }

         // Panning runs on every non-null block, including blocks where the delay stage was
         // skipped.
         StereoPan.pan(buffers, ((ParamControl)this.settings.offset).level.getLevel());
         return buffers;
      }
   }

   @Override
   public Pane createPane() {
      return new MixerPanel(this.settings);
   }
}
