/*
 * Processes one block for every clip node and delivers the mixed result to the output channels on
 * the pass it was scheduled for. The constructor snapshots the nodes and their track lists,
 * allocates a stereo output per node, and then either runs on a TaskRunner or starts the walk at
 * once. advance, processNodes, processNode and segmentDone form a loop: each node's tracks are
 * processed and summed into its output, and when the last one reports done the walk moves to the
 * next node. prepareInputs hands the outputs to PlaybackEngine.fillInputs at most once, either
 * after the last node or from checkPass.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.ArrayMap;
import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.RangeModel;
import com.selrorix.ui.SampleBuffers;
import com.selrorix.ui.TaskScheduler3;
import com.selrorix.ui.VariationSequence;

import java.util.Collection;
import java.util.Iterator;

final class RenderJob {
   long startTime;
   final PlaybackEngine owner;
   /**
    * Input-channel buffers the engine captured for this pass, keyed by channel; released in
    * prepareInputs.
    */
   ArrayMap inputBuffers;
   boolean finished;
   /**
    * Tracks of the current node not yet reported done; reaching 0 moves the walk on.
    */
   int remaining;
   TimeContext settings;
   ObservableArrayList nodes;
   ChannelSelector currentNode;
   /**
    * Index of the node being processed. It starts at -1 so the first advance selects node 0, and
    * it equals nodes.size() once every node is done.
    */
   int stepIndex;
   /**
    * Stereo output per node, summed from its tracks and passed to fillInputs.
    */
   ArrayMap nodeOutputs;
   int passIndex;
   /**
    * Pass number at which the engine expects this job's output.
    */
   volatile int targetPass;
   Collection inputs;
   /**
    * Builds the track's input from its routing, runs track.process, mixes the result into the
    * node's output and reports the track done. In the first branch, input comes only when mono is
    * set, from the output of the node whose selection is this track. Otherwise one routed channel
    * is copied into scratch[0], or two into scratch[0] and scratch[1], if all were captured. In
    * every other case input stays null.
    */
   private void processNode(AudioTrack track, float[][] output) {
      float[][] input = null;
      if (track.getRouting() != null) {
         if (!this.owner.directMode || ((Boolean)track.getRouting().mono.get()).booleanValue() || track.getRouting().channels.size() <= 0) {
            if (((Boolean)track.getRouting().mono.get()).booleanValue()) {
               for (ChannelSelector entry : (Iterable<ChannelSelector>)this.nodes) {
                  if (entry.selection.get() == track) {
                     input = (float[][])this.nodeOutputs.get(entry);
                     break;
                  }
               }
            }
         } else if (track.getRouting().channels.size() == 1) {
            AudioChannel audioNode = (AudioChannel)track.getRouting().channels.get(0);
            if (this.inputBuffers.containsKey(audioNode)) {
               // assignSum over a single array copies the captured buffer, so the track receives
               // the job's scratch arrays rather than the captured input.
               FloatArrayUtils.assignSum(this.scratch[0], new float[][]{(float[])this.inputBuffers.get(audioNode)});
               input = new float[][]{this.scratch[0]};
            }
         } else {
            AudioChannel audioNodeLeft = (AudioChannel)track.getRouting().channels.get(0);
            AudioChannel audioNodeRight = (AudioChannel)track.getRouting().channels.get(1);
            if (this.inputBuffers.containsKey(audioNodeLeft) && this.inputBuffers.containsKey(audioNodeRight)) {
               FloatArrayUtils.assignSum(this.scratch[0], new float[][]{(float[])this.inputBuffers.get(audioNodeLeft)});
               FloatArrayUtils.assignSum(this.scratch[1], new float[][]{(float[])this.inputBuffers.get(audioNodeRight)});
               input = new float[][]{this.scratch[0], this.scratch[1]};
            }
         }
      }

      this.pendingSegments--;
      long taskStart = System.nanoTime();
      float[][] processed = track.process(input, this.settings);
      long taskTime = System.nanoTime() - taskStart;
      // The threshold scales with latency: a 5 ms slow-pass limit with latency 1 gives 5 * 2 * 2 =
      // 20 ms.
      if (taskTime > (Long)this.owner.context.slowPassNanos.get() * (((Integer)this.owner.context.latency.get()).intValue() + 1) * 2L) {
         AppLog.logError(VariationSequence.decode("") + track.session.getLabel() + RangeModel.decode("") + taskTime + VariationSequence.decode(""));
      }

      this.outstanding--;
      // A null result adds nothing but still counts the track as done.
      if (processed == null) {
         this.segmentDone();
      } else {
         if (processed.length >= 2) {
            // Additions into the node's shared output are serialized on that array.
            synchronized (output) {
               FloatArrayUtils.addArrays(output[0], new float[][]{processed[0]});
               FloatArrayUtils.addArrays(output[1], new float[][]{processed[1]});
            }

            // Result arrays go back to the pool unless they are the scratch arrays, which are
            // released in prepareInputs.
            if (processed[0] != this.scratch[0] && processed[0] != this.scratch[1]) {
               this.owner.context.renderer.buffers.recycle(processed[0], 4);
            }

            if (processed[1] != this.scratch[0] && processed[1] != this.scratch[1]) {
               this.owner.context.renderer.buffers.recycle(processed[1], 5);
            }
         } else if (processed.length == 1) {
            // A mono result is added to both output channels.
            synchronized (output) {
               FloatArrayUtils.addArrays(output[0], new float[][]{processed[0]});
               FloatArrayUtils.addArrays(output[1], new float[][]{processed[0]});
            }

            if (processed[0] != this.scratch[0] && processed[0] != this.scratch[1]) {
               this.owner.context.renderer.buffers.recycle(processed[0], 6);
            }
         }

         this.segmentDone();
      }
   }

   int pendingSegments;
   long deadline;
   final Object lock;
   public int segmentCount;
   /**
    * taskTime becomes the deadline; the engine passes its sample position at the start of the
    * block.
    */
   public RenderJob(PlaybackEngine board, int targetPass, ArrayMap inputBuffers, Collection inputs, int passIndex, long taskTime, boolean useAsync, TimeContext settings) {
      this.owner = board;
      this.nodes = new ObservableArrayList();
      this.stepIndex = -1;
      this.startTime = System.nanoTime();
      this.finished = false;
      this.lock = new Object();
      this.prepared = false;
      this.deadline = taskTime;
      this.inputBuffers = inputBuffers;
      this.targetPass = targetPass;
      this.inputs = inputs;
      this.passIndex = passIndex;
      this.settings = settings;
      // The scratch matrix receives copied routed input and stays with the job until
      // prepareInputs.
      this.scratch = board.context.renderer.buffers.acquireMatrix();
      this.nodes.addAll(board.context.clips);
      this.segmentTable = new ChannelBank(this, board.context.cache.size(), board);
      this.segmentTable.putAll(board.context.cache);
      // Each node gets two freshly acquired buffers, for left and right.
      this.nodeOutputs = new AudioBlockAllocator(this, this.nodes.size(), board);

      for (ChannelSelector entry : (Iterable<ChannelSelector>)this.nodes) {
         this.nodeOutputs
            .put(
               entry,
               new float[][]{board.context.renderer.buffers.acquireBuffer(), board.context.renderer.buffers.acquireBuffer()}
            );
      }

      // With useAsync the walk runs on a TaskRunner submitted to the scheduler; otherwise it runs
      // inside the constructor, before the engine queues the job.
      if (useAsync) {
         TaskScheduler3.getInstance().executeAsync(new TaskRunner(this, board));
      } else {
         this.advance();
      }
   }

   /**
    * After the last node, at the target pass, the output is delivered and the job marked for
    * removal. If the pass is already past the target, or checkPass has marked the job finished, an
    * undelivered output counts as an underrun. If the target is still ahead, nothing happens here,
    * and checkPass delivers when the pass arrives.
    */
   public void advance() {
      this.stepIndex++;
      if (this.stepIndex >= this.nodes.size()) {
         this.owner.dirtyCount++;
         this.owner.busy = false;
         if (this.owner.passCounter == this.targetPass) {
            this.prepareInputs(this.inputs, this.nodeOutputs);
            this.owner.deferredRemovals.add(this);
         } else if (this.owner.passCounter > this.targetPass || this.finished) {
            if (!this.prepared) {
               this.owner.context.underruns.set(((Integer)this.owner.context.underruns.getValue()).intValue() + 1);
            }
         }
      } else {
         this.processNodes();
      }
   }

   /**
    * All four counters are reset to the node's track count; remaining is the one segmentDone uses
    * to move the walk on.
    */
   private void processNodes() {
      this.currentNode = (ChannelSelector)this.nodes.get(this.stepIndex);
      float[][] output = (float[][])this.nodeOutputs.get(this.currentNode);
      ObservableArrayList segments = (ObservableArrayList)this.segmentTable.get(this.currentNode);
      this.segmentCount = segments.size();
      this.remaining = segments.size();
      this.pendingSegments = segments.size();
      this.outstanding = segments.size();
      ObservableArrayList deferred = new ObservableArrayList();
      Iterator<AudioTrack> iterator = segments.iterator();

      // Tracks with plugins are processed first, the rest afterwards.
      while (iterator.hasNext()) {
         AudioTrack segment = iterator.next();
         if (segment.plugins.isEmpty()) {
            deferred.add(segment);
         } else {
            this.processNode(segment, output);
         }
      }

      iterator = deferred.iterator();

      while (iterator.hasNext()) {
         AudioTrack deferredSegment = iterator.next();
         this.processNode(deferredSegment, output);
      }
   }

   /**
    * At the target pass the job is marked finished and delivers its output if every node is done;
    * a job still working is only timed, and its later completion falls to the underrun branch of
    * advance. Either way it is marked for removal and returns true. Before the target it returns
    * false; past it, it is also marked for removal. With targetPass 12: pass 11 false, pass 12
    * true.
    */
   public boolean checkPass(int currentPass) {
      if (currentPass == this.targetPass) {
         this.finished = true;
         long time;
         try {
            if (this.remaining > 0 || this.stepIndex != this.nodes.size()) {
               time = System.nanoTime() - this.startTime;
            } else {
               this.prepareInputs(this.inputs, this.nodeOutputs);
            }
         } catch (Exception e) {
            // A failure while delivering counts as an underrun and is logged with the new count.
            this.owner.context.underruns.set(((Integer)this.owner.context.underruns.getValue()).intValue() + 1);
            AppLog.logError(new StringBuilder().insert(0, RangeModel.decode("")).append((Object)this.owner.context.underruns.get()).toString());
            e.printStackTrace();
         }

         this.owner.deferredRemovals.add(this);
         return true;
      } else {
         if (this.targetPass < currentPass) {
            this.owner.deferredRemovals.add(this);
         }

         return false;
      }
   }
   volatile boolean prepared;
   /**
    * Runs at most once under the lock, whether called from advance or checkPass; prepared also
    * tells advance that an output was delivered. After fillInputs, the scratch matrix and the
    * captured input buffers go back to the pool.
    */
   public void prepareInputs(Collection inputs, ArrayMap buffers) {
      synchronized (this.lock) {
         if (this.prepared) {
            return;
         } else {
            this.prepared = true;
            this.owner.fillInputs(inputs, buffers);
            SampleBuffers bufferManager = this.owner.context.renderer.buffers;
            bufferManager.recycle(this.scratch, 3);

            for (int i = 0; i < this.inputBuffers.size(); i++) {
               bufferManager.recycle((float[])this.inputBuffers.valueAt(i), 3);
            }
         }
      }
   }

   /**
    * Called once per track of the current node; the call that brings remaining to 0 moves on to
    * the next node, recursing through processNodes.
    */
   public void segmentDone() {
      this.remaining--;
      if (this.remaining == 0) {
         this.advance();
      }
   }
/**
 * Track list per node, copied from the context cache when the job was built.
 */
ArrayMap segmentTable;
float[][] scratch;
int outstanding;
}
