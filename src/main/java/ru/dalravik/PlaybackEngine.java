/*
 * Drives block-by-block rendering as a Renderer. Each render call advances the output sink,
 * captures input-channel buffers routed to tracks, checks queued RenderJobs whose target pass has
 * arrived, and queues a new RenderJob due latency passes later. That job later calls fillInputs,
 * which writes mixed stereo buffers to the output channels under the shared lock. passCounter, the
 * context's lastUpdate, busy, dirtyCount and deferredRemovals are shared with RenderJob. The
 * skipUnmixed flag restricts which selectors feed outputs, and startTick marks where such a pass
 * began.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.ArrayMap;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.OfflineRenderTask;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.PlaybackScheduler;
import com.selrorix.ui.Renderer;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackController;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javolution.util.FastTable;

public final class PlaybackEngine implements Renderer {
   /**
    * Set on each render call; RenderJob reads it to decide whether routed input channels feed
    * tracks directly.
    */
   boolean directMode;
   private final PlaybackScheduler outputSink;
   /**
    * Jobs waiting for their target pass; entries leave only through deferredRemovals after each
    * scan.
    */
   private ConcurrentLinkedQueue jobs = new ConcurrentLinkedQueue();
   /**
    * True from the start of a render call until a RenderJob finishes walking its nodes.
    */
   public volatile boolean busy;
   public boolean skipUnmixed;
   /**
    * Jobs that RenderJob marked for removal; render removes them from jobs after its scan and then
    * empties this list.
    */
   List deferredRemovals;
   private PerfTimer cache;
   /**
    * Incremented once per rendered block; each RenderJob compares it with its target pass.
    */
   int passCounter;
   final TrackController context;
   ObservableArrayList readyJobs;
   Set activeSources;
   // the audio tracks that have something to process
   public final Set activeTracks = new HashSet();
   /**
    * Counts RenderJobs that have walked all their nodes.
    */
   int dirtyCount;
   private final ru.es.SelrorixStudio.MainWindow host;
   private long lastDeadline;
   /**
    * Guards fillInputs so the output channels are written by one job at a time.
    */
   final Object lock;
   private long startNanos;
   // the tick the engine stood at when its pass skipping the unmixed blocks began
   public long startTick;
   private boolean skipping;

   public PlaybackEngine(ru.es.SelrorixStudio.MainWindow host, PlaybackScheduler outputSink, TrackController context) {
      this.passCounter = 0;
      this.dirtyCount = 0;
      this.deferredRemovals = new FastTable();
      this.cache = new PerfTimer(OfflineRenderTask.decode(""), 100, true);
      this.busy = false;
      this.lastDeadline = 0L;
      this.startNanos = 0L;
      this.readyJobs = new ObservableArrayList();
      this.activeSources = new HashSet();
      this.directMode = true;
      this.skipUnmixed = false;
      this.lock = new Object();
      this.host = host;
      this.outputSink = outputSink;
      this.context = context;
   }

   // ends a pass that skips the unmixed blocks: the render loop waiting on the flag stops
   public void stop() {
      this.skipUnmixed = false;
      this.skipping = false;
   }

   /**
    * Moves the transport to the given tick, truncated to int.
    */
   public void seekTo(long tick) {
      this.host.transport().positionProperty.set((int)tick);
   }

   /**
    * Renders a block without direct input capture or async job processing, with trace info and
    * output flushing on; flag decides whether the sink is advanced.
    */
   public void process(ObservableArrayList nodes, boolean flag) {
      this.render(nodes, false, false, true, true, flag);
   }

   /**
    * Each output channel takes the first selector that lists it: the first channel in that list
    * gets the left buffer, any other the right one. Selectors whose useCustomText is true are
    * skipped, and with skipUnmixed set so are those with neither a selection nor a lock. A channel
    * no selector feeds is written context.gains.
    */
   public void fillInputs(Collection audioNodes, ArrayMap inputMap) {
      synchronized (this.lock) {
         for (AudioChannel audioNode : (Collection<AudioChannel>)audioNodes) {
            if (!audioNode.isInput()) {
               boolean hasSources = false;
               ChannelSelector[] keys = (ChannelSelector[])inputMap.keys;
              
               for (int i = 0, keysLength = keys.length; i < keysLength; i++) {
                  ChannelSelector pair = keys[i];
                  if (!this.skipUnmixed || pair.selection != null || pair.locked) {
                     if (((Boolean)pair.useCustomText.get()).booleanValue()) {
                        continue;
                     }

                     if (!pair.channels.contains(audioNode)) {
                        continue;
                     }

                     if (pair.channels.indexOf(audioNode) == 0) {
                        float[] floatArray = ((float[][])inputMap.get(pair))[0];
                        audioNode.write(floatArray);
                        // A buffer returns to the pool only when the channel allows it, and only
                        // after write has taken its data.
                        if (audioNode.allowAddToFloatsHolder()) {
                           this.context.renderer.buffers.recycle(floatArray, 22);
                        }

                        hasSources = true;
                     } else {
                        float[] floatArray = ((float[][])inputMap.get(pair))[1];
                        audioNode.write(floatArray);
                        if (audioNode.allowAddToFloatsHolder()) {
                           this.context.renderer.buffers.recycle(floatArray, 23);
                        }

                        hasSources = true;
                     }
                     break;
                  }
               }

               if (!hasSources) {
                  audioNode.write(this.context.gains);
               }
            }
         }
      }
   }

   // Position within the current block, estimated from the time since the pass started.
   public int getOffset() {
      // The elapsed share of the pass is delta over context.maxEntries, scaled to the block and
      // clamped. For example, 5000000 ns over 10000000 with a 512-sample block gives 0.5 * 512 =
      // 256.
      long deltaNanos = System.nanoTime() - this.startNanos;
      double factor = (double)deltaNanos / this.context.maxEntries;
      int offset = (int)(factor * this.getBlockSize());
      return MathUtils.clampInt(offset, 0, this.getBlockSize());
   }

   // the tick the engine has played up to
   public long currentSource() {
      return ((Integer)this.host.transport().positionProperty.get()).longValue();
   }

   public int getBufferSize() {
      return this.getBlockSize();
   }

   private int getBlockSize() {
      return this.context.blockSize();
   }

   private float sampleRate() {
      return this.context.getSampleRate();
   }

   /**
    * Each call covers one block and ends by moving context.lastUpdate on by the block size, e.g.
    * 1024 to 1536 with 512 samples. A paused context returns right after the sink advance and
    * changes no other state.
    */
   @Override
   public synchronized void render(ObservableArrayList audioNodes, boolean directMode, boolean asyncRender, boolean traceInfo, boolean flushOutput, boolean async) {
      boolean renderDirect = directMode;

      try {
         // The sink is advanced to the end of this block only for async calls while the transport
         // is not offline; its failures are printed and do not stop the pass.
         if (async && !((Boolean)this.host.transport().offline.get()).booleanValue()) {
            this.outputSink.advance(this.context.lastUpdate + this.getBlockSize(), this.sampleRate(), flushOutput);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (((Boolean)this.context.paused.get()).booleanValue()) {
         return;
      }

      this.directMode = renderDirect;
      this.busy = true;
      // startTick is captured only when skipUnmixed has turned on since the last pass, so it holds
      // the tick where the skipping pass began.
      if (this.skipUnmixed != this.skipping) {
         this.skipping = this.skipUnmixed;
         if (this.skipping) {
            this.startTick = this.currentSource();
         }
      }
      long startTime = System.nanoTime();
      this.passCounter++;
      this.startNanos = startTime;
      // Buffer map sized to the node count. In direct mode it collects each input channel that a
      // track on the current panel routes from, read into a freshly acquired buffer.
      ArrayMap outputBuffers = new BufferArrayFactory(this, audioNodes.size());
      float[] buffer;
      if (renderDirect) {
         this.activeSources.clear();

         for (SequencerTrack track : (Iterable<SequencerTrack>)this.host.currentPanel.tracks) {
            if (track.grid.getRouting() != null) {
               this.activeSources.addAll(track.grid.getRouting().channels);
            }
         }

         for (AudioChannel audioNode : (Iterable<AudioChannel>)audioNodes) {
            if (audioNode.isInput() && this.activeSources.contains(audioNode)) {
               buffer = this.context.renderer.buffers.acquireBuffer();
               audioNode.read(buffer);
               outputBuffers.put(audioNode, buffer);
            }
         }
      }

      try {
         int activeFlag = 0;
         this.readyJobs.clear();

         // checkPass returns true for jobs whose target equals the new pass number and delivers
         // their output if it is complete; jobs past their target are marked for removal.
         for (RenderJob renderJob : (ConcurrentLinkedQueue<RenderJob>)this.jobs) {
            if (renderJob.checkPass(this.passCounter)) {
               activeFlag++;
               this.readyJobs.add(renderJob);
            }
         }

         long localEnd = System.nanoTime();
         long elapsed = localEnd - startTime;
         // Time spent so far is logged in milliseconds when it exceeds the context's slow-pass
         // threshold.
         if (elapsed > ((Long)this.context.slowPassNanos.get()).longValue()) {
            AppLog.logError(new StringBuilder().insert(0, OfflineRenderTask.decode("")).append(elapsed / 1000000L).toString());
         }

         // More than one job due in the same pass is logged, with each job's deadline and target
         // pass.
         if (activeFlag > 1) {
            AppLog.logError(ParameterModel.decode(""));
            Iterator<RenderJob> iterator = this.readyJobs.iterator();

            while (iterator.hasNext()) {
               RenderJob renderJob = iterator.next();
               AppLog.logError(
                  new StringBuilder().insert(0, OfflineRenderTask.decode("")).append(renderJob.deadline).append(ParameterModel.decode("")).append(renderJob.targetPass).toString()
               );
            }
         }

         this.jobs.removeAll(this.deferredRemovals);
         this.deferredRemovals.clear();
         // When looping the loop length is passed on; otherwise the current transport tick.
         long loopLength = this.host.transport().isLooping()
            ? (long)((Integer)this.host.transport().loopLength.getValue()).intValue()
            : this.currentSource();
         TimeContext timeContext = new TimeContext(
            this.context.lastUpdate,
            this.getBlockSize(),
            this.sampleRate(),
            (float)this.context.getTempo(),
            traceInfo,
            loopLength,
            ((Integer)this.host.transport().loopStart.getValue()).intValue(),
            this.context.renderer
         );
         // The new job is due latency passes later: with passCounter 10 and latency 2 its output
         // is delivered at pass 12. Its deadline is the sample position before this block.
         this.jobs
            .add(
               new RenderJob(
                  this,
                  this.passCounter + ((Integer)this.context.latency.get()).intValue(),
                  outputBuffers,
                  audioNodes,
                  this.passCounter,
                  this.context.lastUpdate,
                  asyncRender,
                  timeContext
               )
            );
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.context.lastUpdate += this.getBlockSize();
   }

}
