/*
 * Plays one sample clip as a PianoRollEditor that also serves as an AudioEffect. The constructor
 * adds fade-in and fade-out controls and puts the clip in ONE_SHOT mode. It also attaches
 * listeners, each given the window, to slot 0's sample, pitch and gain, to the title and to both
 * fades. onActivate stops the existing voices and starts a single note, and createVoice turns that
 * note into a FadeEnvelopeProcessor. The transport methods then move playPosition on the
 * ChannelRenderer voices in the queue. The slot list must hold a SampleSlot at index 0, which the
 * constructor and several methods read.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.List;

import ru.dalravik.TimeContext;
import ru.telledor.binding.ParameterRegistry;

public class ProcessingHandler extends PianoRollEditor implements AudioEffect {
   /**
    * Static, so the fade controls of every instance share this one model.
    */
   private static final ParameterModel fadeModel = new ParameterModel(JS.anyValidIdentifierName(""), new ValueStringConverter2());
   public final ProjectItemView2 window;
   public final TempoBase timeline;
   public final List slots;
   public boolean fadeEnabled = true;
   public ParamControl fadeInNode;
   public ParamControl fadeOutNode;

   public ProcessingHandler(
      DeviceModel model, Playback playback, ProjectItemView2 window, SampleBrowser sampleBrowser, DeviceInfo messageSink, JS localizer, TempoBase timeline,
      ValueSupplier settingsProvider, File recordDir, ParameterRegistry context
   ) {
      super(model, playback, sampleBrowser, messageSink, localizer, settingsProvider, recordDir, context);
      this.window = window;
      this.timeline = timeline;
      // This is the same list as the inherited notes, not a copy.
      this.slots = this.notes;
      this.fadeInNode = new AttackControl(this, this, 0.0F, fadeModel, ModeConstants.FADE_IN.id, JS.anyValidIdentifierName(""));
      this.fadeOutNode = new AttackControl(this, this, 0.0F, fadeModel, ModeConstants.FADE_OUT.id, JS.anyValidIdentifierName(""));
      // the clip plays its sample once, forward, from its first frame
      this.segmentButton.setValue(1.0F);
      // Here 0 means forward, because isBackward treats only 1 as backward.
      this.monoSwitch.setValue(0.0F);
      this.modeProperty.set(PlaybackMode.ONE_SHOT);
      // Throws when the inherited notes list is empty, before any listener is attached.
      SampleSlot slot = (SampleSlot) this.slots.get(0);
      slot.sample.addListener(new ListenerSwitcher(this, window));
      this.titleProperty.addListener(new StringChangeListener(this, window));
      slot.pitchSlider.control.addListener(new LayoutRefreshListener(this, window));
      slot.gainSlider.control.addListener(new ContentRefreshListener(this, window));
      this.fadeInNode.control.addListener(new LevelChangeListener(this, window));
      this.fadeOutNode.control.addListener(new FloatChangeListener(this, window));
   }

   @Override
   public Voice createVoice(SampleSlot slot, MidiNoteEvent event, int channel) {
      return new FadeEnvelopeProcessor(this, slot, channel, event);
   }

   // fade in: silence before start, a ramp up over length, untouched from end on
   public static void applyFade(long blockStart, float[] left, float[] right, int frames, long start, float length, long end) {
      for (int i = 0; i < frames; i++) {
         long frame = blockStart + i;
         if (frame < end) {
            // With start 100 and length 50, frame 125 gets a gain of 0.5 and frame 90 is clamped
            // to 0. Frames at or after end stay as they are.
            float gain = MathUtils.clampFloat((frame - start) / length, 0.0F, 1.0F);
            left[i] *= gain;
            right[i] *= gain;
         }
      }
   }

   // fade out: untouched before start, a ramp down over length, silence from end on
   public static void applyFade(long blockStart, float[] left, float[] right, int frames, long start, long end, float length) {
      for (int i = 0; i < frames; i++) {
         long frame = blockStart + i;
         if (frame >= start) {
            // With start 1000, end 1100 and length 100, frame 1050 gets a gain of 0.5, and frame
            // 1100 and later get 0. The two overloads differ only in where the float length sits,
            // so the argument types decide between fade in and fade out.
            float gain = MathUtils.clampFloat((end - frame) / length, 0.0F, 1.0F);
            left[i] *= gain;
            right[i] *= gain;
         }
      }
   }

   public void start(TimeContext time) {
      ((SampleSlot) this.slots.get(0)).assignAt(time.getSampleRate());
   }

   public void finish() {
      ((SampleSlot) this.slots.get(0)).stop();
   }

   // starts the clip's sample at sample time, offset frames into the sample
   public void onActivate(long time, int offset) {
      this.stopAll(time);
      // Note 60 and velocity 100 are fixed; the sample offset is carried in the event's channel
      // field.
      MidiNoteEvent event = new MidiNoteEvent(60, 100, true, time);
      event.channel = offset;
      this.startNotes(event, false, 1);
   }

   public void process(long time) {
      this.stopAll(time);
   }

   public void release() {
      // Stops the voices at time 0 rather than at a time passed in.
      this.stopAll(0L);
   }

   @Override
   public void stop() {
      // Clears both voice lists directly, without going through stopAll.
      this.voiceQueue.clear();
      this.releasingVoices.clear();
   }

   // moves every voice to the given frame of the sample
   @Override
   public void seek(long frame) {
      for (Object voice : this.voiceQueue) {
         if (voice instanceof ChannelRenderer) {
            ((ChannelRenderer) voice).playPosition = frame;
         }
      }
   }

   @Override
   public void close() {
      this.shutdown();
   }

   public double getRate() {
      // Pitch 36 gives a rate of 1, 48 gives 2 and 24 gives 0.5: each 12 steps double or halve the
      // speed.
      return Math.pow(2.0, (((SampleSlot) this.slots.get(0)).pitchSlider.control.getValue() - 36.0F) / 12.0);
   }

   public boolean isBackward() {
      // This is an exact comparison, so only a switch value of exactly 1 counts as backward.
      return this.monoSwitch.control.getValue() == 1.0F;
   }

   @Override
   public void reverse() {
      this.monoSwitch.setValue(this.isBackward() ? 0.0F : 1.0F);
   }

   /**
    * getAudioTrack, getClip and getFileTrack all return this same slot 0 sample.
    */
   public AudioFileTrack getSample() {
      return (AudioFileTrack) ((SampleSlot) this.slots.get(0)).sample.get();
   }

   public AudioFileTrack getAudioTrack() {
      return this.getSample();
   }

   public AudioFileTrack getClip() {
      return this.getSample();
   }

   // the clip was moved: its track's engine takes up the new position
   public void updateTiming() {
      this.window.fireChanged();
   }

   public void openEditor() {
      this.getParameter().flush();
   }

   @Override
   public AudioFileTrack getFileTrack() {
      return this.getSample();
   }

   @Override
   public List getChannels() {
      return this.slots;
   }

   @Override
   public void setTimeContext(TimeContext time) {
      this.lastContext = time;
   }

   @Override
   public double getPosition() {
      for (Object voice : this.voiceQueue) {
         // The first renderer in queue order that is not bypassed decides the position; when there
         // is none, 0 is returned.
         if (voice instanceof ChannelRenderer && !((ChannelRenderer) voice).bypassed) {
            return ((ChannelRenderer) voice).playPosition;
         }
      }

      return 0.0;
   }

   // one second of the sample in the playing direction
   @Override
   public void skipForward() {
      for (Object voice : this.voiceQueue) {
         if (voice instanceof ChannelRenderer) {
            ChannelRenderer renderer = (ChannelRenderer) voice;
            if (renderer.backward) {
               // Moves baseRate frames, clamped to frame 0 when going backward and to the last
               // frame when going forward.
               renderer.playPosition = Math.max(0.0, renderer.playPosition - renderer.baseRate);
            } else {
               renderer.playPosition = Math.min(renderer.sampleLength - 1, renderer.playPosition + renderer.baseRate);
            }
         }
      }
   }

   @Override
   public void rewind() {
      for (Object voice : this.voiceQueue) {
         if (voice instanceof ChannelRenderer) {
            ChannelRenderer renderer = (ChannelRenderer) voice;
            // Goes back to where the playing direction begins: the last frame when backward, frame
            // 0 otherwise.
            renderer.playPosition = renderer.backward ? renderer.sampleLength - 1 : 0.0;
         }
      }
   }

   @Override
   public void toggle() {
      this.enabledFlag.set(!(Boolean) this.enabledFlag.get());
   }
}
