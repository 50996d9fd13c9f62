/*
 * A device processor that drives a VoiceEnvelope2 engine from MIDI note timing and five
 * parameters. sendNote queues the timestamp of each note-on and passes each note-off timestamp to
 * the engine. processBuffer renders the engine for the block, mixes its output into both channels
 * when the context flag allows it, and then drops the queued onsets that fall inside the block.
 * createPane shows the five parameters as knobs, with four labels underneath.
 */
package ru.dalravik;

import com.selrorix.ui.AbstractProcessor;
import com.selrorix.ui.BufferPool;
import com.selrorix.ui.ChildContainerNode;
import com.selrorix.ui.Playback;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.EnvelopeFollower;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.ItemContext;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.Labels;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParamIds;
import com.renmenia.SettingDefaults;
import com.selrorix.ui.StyledLabel;
import com.selrorix.ui.UnitType;
import com.selrorix.ui.VoiceEnvelope2;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;

public final class SynthPanel2 extends AbstractProcessor {
	public ParamControl volume;
	public ChildContainerNode pitch;
	public ChildContainerNode velocity;
	public ObservableArrayList sustain;
	VoiceEnvelope2 engine;
	public ParamControl gate;
	/**
	 * Note-on timestamps waiting to be consumed by the engine.
	 */
	ObservableArrayList pendingIds = new ObservableArrayList();
	/**
	 * Scratch list for the timestamps removed from pendingIds during each block.
	 */
	ObservableArrayList activeIds = new ObservableArrayList();
	public ChildContainerNode polyphony;

	@Override
	public Color getColor() {
		return Color.rgb(33, 139, 215);
	}

	@Override
	public ItemContext getContext() {
		return ItemContext.DEVICE;
	}

	@Override
	public Pane createPane() {
		BorderPane pane = new BorderPane();
		BorderPane pane1 = pane;
		pane.setStyle(EnvelopeFollower.resolve(""));
		VBox box = new VBox(5.0);
		HBox box1 = new HBox(5.0);
		box.getChildren().add(box1);
		pane1.setCenter(box);
		box.setStyle(Labels.resolve(""));
		box1.getChildren().add(createKnob(polyphony));
		box1.getChildren().add(createKnob(pitch));
		box1.getChildren().add(createKnob(gate));
		box1.getChildren().add(createKnob(volume));
		box1.getChildren().add(createKnob(velocity));
		VBox box2 = new VBox(5.0);
		pane1.setBottom(box2);
		box2.setStyle(EnvelopeFollower.resolve(""));
		box2.getChildren().add(new StyledLabel(Labels.resolve("")));
		box2.getChildren().add(new StyledLabel(EnvelopeFollower.resolve("")));
		box2.getChildren().add(new StyledLabel(Labels.resolve("")));
		box2.getChildren().add(new StyledLabel(EnvelopeFollower.resolve("")));
		return pane;
	}

	/**
	 * Every knob shares the same colours, size and glow settings; only the bound control changes.
	 */
	public static KnobControl createKnob(ParamControl parameterControl) {
		KnobControl knob = new KnobControl(parameterControl, Color.TRANSPARENT, Color.rgb(240, 240, 240),
				Color.web(Labels.resolve("")), 40, KnobMode.DEFAULT, true, Color.rgb(0, 0, 0));
		knob.knob.color.set(Color.rgb(0, 95, 145));
		knob.configure(15, Color.rgb(33, 139, 215), 1, GlowStyle.DEFAULT, 10);
		return knob;
	}

	public SynthPanel2(DeviceModel device, Playback parent) {
		super(device, parent);
		this.sustain = new ObservableArrayList();
		this.polyphony = new ChildContainerNode(this, 0f, SettingDefaults.DEFAULT_POLY, ParamIds.BASE.id,
				EnvelopeFollower.resolve(""), UnitType.NONE, 1f, 0f);
		this.pitch = new ChildContainerNode(this, 64f, SettingDefaults.DEFAULT_PITCH, ParamIds.CUTOFF.id,
				Labels.resolve(""), UnitType.PERCENT, 1f, 0f);
		this.gate = new ParamControl(this, 80f, SettingDefaults.DEFAULT_GATE, ParamIds.RESONANCE.id,
				EnvelopeFollower.resolve(""));
		this.volume = new ParamControl(this, 64f, SettingDefaults.DEFAULT_VOLUME, ParamIds.LEVEL.id,
				Labels.resolve(""));
		this.velocity = new ChildContainerNode(this, 64f, SettingDefaults.DEFAULT_VELOCITY, ParamIds.DRIVE.id,
				EnvelopeFollower.resolve(""), UnitType.SECONDS, 1f, 0f);

		// The engine reads the same five parameter objects the knobs are bound to, so a knob
		// change reaches rendering without any copying.
		this.engine = new OwnedNode(this, polyphony, pitch, velocity, gate, volume, null);
		this.engine.nextOnset = -100000L;

		// These values override the defaults passed to the constructors above. For example, pitch
		// is created at 64 and then set to 127.
		polyphony.valueProperty.set(10f);
		pitch.valueProperty.set(127f);
		gate.valueProperty.set(127f);
		volume.valueProperty.set(64f);
		velocity.valueProperty.set(10f);
	}

	@Override
	public void sendNote(MidiNoteEvent event) {
		if (event.isActive()) {
			// Note-on events are queued by timestamp and handed to the engine when the next block
			// renders.
			pendingIds.add(Long.valueOf(event.timestamp));
		} else if (!event.isActive()) {
			engine.nextOnset = event.timestamp;
		}
	}

	@Override
	public float[][] processBuffer(float buffers[][], TimeContext context) {
		buffers = super.processBuffer(buffers, context);
		int blockSize = context.getBlockSize();
		long t0 = context.length;
		engine.render(1.0f, null, null, sustain, pendingIds, 0, 0, 0L, context);
		// Engine output is added into both the left and right buffers, but only when this context
		// flag is set and buffers exist.
		if (context.bigEndian) {
			if (buffers != null) {
				FloatArrayUtils.addArrays(buffers[0], engine.buffer);
				FloatArrayUtils.addArrays(buffers[1], engine.buffer);
			}
		}

		// drop onsets that fall inside the current block
		activeIds.clear();
		// Timestamps earlier than the end of this block (t0 + blockSize) have been handled by the
		// render call and are removed. Later ones stay queued for following blocks.
		if (!pendingIds.isEmpty()) {
			for (long time : (Iterable<Long>) pendingIds) {
				if (time < t0 + blockSize) {
					activeIds.add(Long.valueOf(time));
				}
			}
			pendingIds.removeAll(activeIds);
		}

		// The sustain list is handed back to the pool after every block.
		BufferPool.release(sustain);

		return buffers;
	}
}
