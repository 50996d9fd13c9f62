package com.selrorix.ui;

import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;

import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import ru.es.SelrorixStudio.MainWindow;
import ru.dalravik.PlaybackEngine;

/**
 * The OfflineRenderTask class is responsible for rendering a session in an offline mode. It processes
 * the session's audio data block by block without requiring real-time playback and returns
 * the output buffers.
 */
public final class OfflineRenderTask {

  private final TrackController session;  // The audio session to be rendered
  private final ru.dalravik.PlaybackEngine engine;  // The engine that manages audio playback
  private final ru.es.SelrorixStudio.MainWindow app;  // The main application window

  public ChannelSelector previousHandler = null;  // The mixer output handler that was set before the render
  public SharedProperty running = new FlagProperty2(false);  // Set to true when a render starts
  public int remaining = 1;  // The number of frames to render
  public int elapsed = 0;  // The number of frames rendered so far

  public boolean wasRunning = false;  // A flag indicating if the session was running before starting the render

  public boolean stopRequested = false;  // A flag indicating if the rendering was requested to stop

  /**
   * Constructor to initialize the OfflineRenderTask with the necessary references.
   *
   * @param app The main application window.
   * @param session The session to render.
   * @param engine The playback engine used for rendering audio.
   */
  public OfflineRenderTask(MainWindow app, TrackController session, PlaybackEngine engine) {
    this.app = app;
    this.session = session;
    this.engine = engine;
  }

  /**
   * Executes the offline render task, processing the session's audio data.
   * It handles the rendering process, including progress updates and stopping conditions.
   *
   * @param length The length set on the session before rendering.
   * @param blockSize The block size for audio processing.
   * @param progress A progress property to track rendering progress.
   * @param status A string updater for the render status.
   * @param warmUp Whether to process warm-up blocks before the actual render.
   * @param output The render output holding the buffers.
   * @return An array of audio buffers or null if rendering was stopped.
   */
  public FloatBufferSink[] run(float length, int blockSize, DoubleProperty progress, ValueSetter status, boolean warmUp, Resource output) {
    this.stopRequested = false;  // Reset the stop request flag
    this.elapsed = 0;  // Reset the elapsed frames
    Platform.runLater(new ZeroValueTask(this, progress));  // Schedule the initial progress task
    this.running.set(true);  // Set the rendering status to true

    // Set the render mode and adjust the start and end points of the session
    this.app.toolbar.modeProperty.set(1);
    app.getTransport().startFrame.set(MathUtils.maxInt(0, (Integer) app.getTransport().totalLength.get()));
    int unitFrames = 192;
    int endFrame;  // Variable to hold the end frame value
    if (((Integer) app.getTransport().loopEnd.get()).intValue() > 1) {
      // If loop end is set, use it as the end frame
      endFrame = ((Integer) app.getTransport().loopEnd.get()).intValue();
    } else {
      // Otherwise, use the length of the sequencer plus two units
      endFrame = app.getSequencer().getLengthFrames() + unitFrames * 2;
    }

    // Calculate the number of frames to render based on the start and end points
    this.remaining = MathUtils.maxInt(endFrame - ((Integer) app.getTransport().startFrame.get()).intValue(), 1);
    status.set(PseudoClassBinder.decode("") + this.remaining);

    // Log the end point, the frames to render and the block size
    AppLog.logError(new StringBuilder()
            .insert(0, WaveTableInterpolator.decode(""))
            .append(endFrame / unitFrames)
            .append(PseudoClassBinder.decode(""))
            .append(this.remaining).append(WaveTableInterpolator.decode(""))
            .append(blockSize).toString());

    // Set the loop status to false
    this.app.getTransport().setLoopEnabled(false);
    // Check if the session is running
    this.wasRunning = this.session.isRunning();

    // Refresh the session
    this.session.refresh();
    AppLog.logError(PseudoClassBinder.decode(""));

    try {
      Thread.sleep(500L);  // Sleep for 500ms
    } catch (InterruptedException e) {
      e.printStackTrace();  // Print the stack trace in case of an exception
    }

    // Set the block size for the session
    this.session.blockSizeProperty.set(blockSize);

    // Set the session length
    this.session.primaryProperty.set(length);

    // Iterate through the panel's tracks and query their grids
    Iterator trackIterator = this.app.currentPanel.tracks.iterator();

    while (trackIterator.hasNext()) {
      SequencerTrack track = (SequencerTrack) trackIterator.next();
      track.grid.shutdown();
    }

    // Let the engine skip unmixed blocks while rendering
    this.engine.skipUnmixed = true;
    this.app.getTransport().currentFrame.set(this.app.getTransport().startFrame.get());
    int startFrame = (Integer) this.app.getTransport().startFrame.get();

    // Create a new module node that renders even when not forced otherwise
    ModuleNodeWrapper moduleNode;
    (moduleNode = new ModuleNodeWrapper(this, this.session, output.getBuffers())).locked = true;

    // Prepare the list of output buffers
    ObservableArrayList buffers = new ObservableArrayList();
    FloatBufferSink[] sinks;
    int sinkCount = (sinks = output.getBuffers()).length;

    int index;
    for (int cursor = index = 0; cursor < sinkCount; cursor = index) {
      FloatBufferSink sink = sinks[index];
      buffers.add(sink);  // Add each buffer to the list
      ++index;
      sink.enabled = false;  // Disable each buffer
    }

    // Route the mixer output to the module node
    this.previousHandler = (ChannelSelector) this.app.documentModel.defaultTrack.grid.presenter.selectedProperty.get();
    this.app.documentModel.defaultTrack.grid.presenter.selectedProperty.set(moduleNode);

    AppLog.logError(WaveTableInterpolator.decode(""));
    this.session.scheduleUpdate();  // Schedule an update for the session

    // Optionally run a warm-up phase
    if (warmUp) {
      int warmUpCount;
      int warmUpBlocks = (warmUpCount = FloatArrayUtils.truncatedProduct(20.0D, length)) / blockSize;
      long warmUpStart = System.nanoTime();  // Capture the start time
      AppLog.logError((new StringBuilder()).insert(0, PseudoClassBinder.decode(""))
              .append(warmUpBlocks).append(WaveTableInterpolator.decode("")).append(warmUpCount).toString());

      // Process the session's audio in blocks
      int block;
      for (int cursor = block = 0; cursor < warmUpBlocks; cursor = block) {
        PlaybackEngine warmUpEngine = this.engine;
        ++block;
        warmUpEngine.process(buffers, false);
      }

      // Log the processing time
      AppLog.logError(
              (new StringBuilder()).insert(0,
                      PseudoClassBinder.decode("")).append(
                      (System.nanoTime() - warmUpStart) / 1000000L).append(WaveTableInterpolator
                      .decode("")).toString());
    }

    // Enable the buffers for final rendering
    FloatBufferSink[] renderSinks;
    int renderSinkCount = (renderSinks = output.getBuffers()).length;

    int sinkIndex;
    for (int cursor = sinkIndex = 0; cursor < renderSinkCount; cursor = sinkIndex) {
      FloatBufferSink sink = renderSinks[sinkIndex];
      ++sinkIndex;
      FloatBufferSink enabledSink = sink;
      sink.enabled = true;  // Enable the buffer
    }

    int processedBlocks = 0;
    AppLog.logError((new StringBuilder()).insert(0, PseudoClassBinder.decode(""))
            .append(endFrame).append(WaveTableInterpolator.decode(""))
            .append((Object) this.app.getTransport().currentFrame.get()).toString());
    ScheduledFuture progressTimer = TaskScheduler3.getInstance().scheduleRepeatingTimer(
            new RatioUpdateTask(this, progress), 100L, 100L);  // Schedule a repeating timer

    try {
      // Open the render output
      output.open();
      this.app.getTransport().playing.set(true);  // Set the transport to play

      // Process the session's audio in a loop
      while (true) {
        if (((Integer) this.app.getTransport().currentFrame.get()).intValue() > endFrame
                || this.stopRequested || !this.engine.skipUnmixed)
          break;  // Break if the render is complete or should be stopped

        PlaybackEngine renderEngine = this.engine;
        ++processedBlocks;
        renderEngine.process(buffers, true);
        output.write();

        // Update the elapsed frames and status
        this.elapsed = ((Integer) this.app.getTransport().currentFrame.get()).intValue() - startFrame;
        status.set(this.elapsed + PseudoClassBinder.decode("") + this.remaining);

        // Abort if the engine cleared its skip flag
        if (!this.engine.skipUnmixed) {
          status.set(WaveTableInterpolator.decode(""));
          Iterator abortIterator = this.app.currentPanel.tracks.iterator();

          while (abortIterator.hasNext()) {
            SequencerTrack track = (SequencerTrack) abortIterator.next();
            track.grid.shutdown();
          }

          // Reset progress to 0
          Platform.runLater(() -> progress.setValue(0.0D));
          this.app.getTransport().playing.set(false);
          return null;
        }
      }

      // Finish rendering
      this.app.getTransport().playing.set(false);
      Platform.runLater(() -> {
        progress.setValue(1.0D);  // Set the progress to 100%
      });
      output.start();
    } catch (Exception e) {
      status.set(PseudoClassBinder.decode(""));
      e.printStackTrace();  // Print the stack trace in case of an exception
      throw new RuntimeException(e.getLocalizedMessage());
    } finally {
      progressTimer.cancel(false);  // Cancel the scheduled task
      output.start();
    }

    // Log the elapsed frames and the processed blocks
    AppLog.logError(
            (new StringBuilder()).insert(0,
                    WaveTableInterpolator.decode("")).append(this.elapsed)
                    .append(PseudoClassBinder.decode("")).append(processedBlocks).toString());

    if (this.stopRequested) {
      status.set(WaveTableInterpolator.decode(""));
      Platform.runLater(() -> {
        progress.setValue(0.0D);
      });
      this.stopRequested = false;
      return null;
    } else {
      status.set(PseudoClassBinder.decode(""));
      return output.getBuffers();
    }
  }

  /**
   * Requests the rendering process to stop.
   */
  public void requestStop() {
    this.stopRequested = true;
    Platform.runLater(new ResetTask2(this));
  }

  // Access the main application window
  public static MainWindow getApp(OfflineRenderTask task) {
    return task.app;
  }

  // Access the audio session being rendered
  public static TrackController getSession(OfflineRenderTask task) {
    return task.session;
  }

  // Access the playback engine
  public static PlaybackEngine getEngine(OfflineRenderTask task) {
    return task.engine;
  }

  // Decodes a string by XOR-ing its characters, from the last one backwards, alternately with two keys
  public static String decode(Object value) {
    int marker = 5 << 3 ^ 3;  // Not used
    String text = (String) value;
    value = text;
    int length = text.length();
    char[] chars = new char[length];
    int oddKey = (2 ^ 5) << 3 ^ (3 ^ 5);
    int index;
    int cursor = index = length - 1;
    int evenKey = 2 << 3;

    for (; cursor >= 0; cursor = index) {
      int evenIndex = index;
      char ch = ((String) value).charAt(evenIndex);
      --index;
      chars[evenIndex] = (char) (ch ^ evenKey);
      if (index < 0) {
        break;
      }

      int oddIndex = index;
      --index;
      chars[oddIndex] = (char) (((String) value).charAt(oddIndex) ^ oddKey);
    }

    return new String(chars);
  }

 public static String textOf(String s) {
  return s;
 }
}
