/*
 * Turns the notes currently held down into a stepped arpeggio, driven by the host's tick clock.
 * sendNote keeps the held-note list up to date. On every step, tick rebuilds the note sequence
 * from the held notes and adds octave copies if set. It then moves a cursor through that sequence
 * according to the mode, and starts a ScheduledNote for each chosen pitch. flushPending runs at
 * the start of every tick: it counts down the scheduled notes and lets each one send its own
 * note-off. stop() raises a flag so that the next flush releases every sounding note at once.
 */
package ru.dalravik;

import com.selrorix.ui.ChoiceSlider;
import com.selrorix.ui.Playback;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.DropdownButton;
import com.selrorix.ui.FileDownloader;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.ProcessingStage;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javolution.util.FastSet;

import ru.es.jfx.audio.ActionButtonPane;
import ru.es.jfx.audio.LabeledSlider;

public final class Arpeggiator extends PaneParameter {
	/**
	 * Set by stop(); the next flushPending call then fires every pending note immediately and
	 * empties the list.
	 */
	boolean dirty3;
	static MidiPatchMessage lengthCache = new MidiPatchMessage(20);
	ParamControl rateSetting;
	static ParameterModel patternSpec;
	Comparator noteComparator;
	ParamControl octaveSetting;
	/**
	 * Work list that tick rebuilds from scratch on each step: the held notes, plus any octave
	 * copies, sorted when the rate toggle is 1.
	 */
	public List sequence;
	static ChoiceSlider modeChoices;
	static MidiPatchMessage rateCache;
	static MidiPatchMessage modeCache;
	static ParameterModel swingSpec;
	ParamControl lengthSetting = new ParamControl(this, 12f, lengthSpec, lengthCache,
			ParameterModel.resolve(""));
	/**
	 * Notes that have sounded but not yet been released; tick adds to it and flushPending removes
	 * from it.
	 */
	public ObservableArrayList pending;
	static MidiPatchMessage patternCache;
	ObservableArrayList finished;
	static MidiPatchMessage swingCache;
	static MidiPatchMessage gateCache;
	ParamControl gateSetting;
	/**
	 * Held notes in the order they arrived; sendNote keeps each pitch at most once.
	 */
	public List heldNotes;
	ParamControl swingSetting = new ParamControl(this, 0.9f, swingSpec, swingCache,
			FileDownloader.resolve(""));
	ParamControl patternSetting = new ParamControl(this, 1.0f, patternSpec, patternCache,
			ParameterModel.resolve(""));
	/**
	 * Step position over sequence.size() * pattern slots; the note played is cursor / pattern, so
	 * each note repeats pattern times.
	 */
	int cursor;
	/**
	 * Step sign (+1 or -1), used only by the ping-pong modes.
	 */
	float direction;
	static ParameterModel gateSpec;
	static MidiPatchMessage octaveCache;
	/**
	 * Pitches chosen during one step; because it is a set, a pitch picked by several gate passes
	 * sounds once.
	 */
	Set chosenNotes;
	/**
	 * Step length in ticks, integers from 1 to 72; tick uses it as a modulus, so the lower bound
	 * of 1 keeps it from dividing by zero.
	 */
	static ParameterModel lengthSpec = new ParameterModel(FileDownloader.resolve(""), 1.0D, 72.0D,
			1.0D, new IntegerStringConverter());
	static ParameterModel rateSpec;
	/**
	 * Velocity of the most recent note-on, applied to every note the arpeggio generates.
	 */
	int velocityValue;
	static ParameterModel octaveSpec;
	ProcessingStage mode;

	static {
		swingCache = new MidiPatchMessage(21);
		swingSpec = new ParameterModel(ParameterModel.resolve(""));
		patternCache = new MidiPatchMessage(22);
		// Pattern repeat count per note, 1 to 32.
		patternSpec = new ParameterModel(FileDownloader.resolve(""), 1.0D, 32.0D, 1.0D);
		gateCache = new MidiPatchMessage(23);
		// Number of cursor advances per step, 1 to 6.
		gateSpec = new ParameterModel(ParameterModel.resolve(""), 1.0D, 6.0D, 1.0D);
		rateCache = new MidiPatchMessage(24);
		// Range 0 to 1 with step 1, so this works as a toggle; a value of 1 turns on pitch sorting
		// in tick.
		rateSpec = new ParameterModel(FileDownloader.resolve(""), 0.0D, 1.0D, 1.0D);
		octaveCache = new MidiPatchMessage(25);
		// Number of octave-shifted notes to append, 0 to 36; it counts added notes, not whole
		// octaves.
		octaveSpec = new ParameterModel(ParameterModel.resolve(""), 0.0D, 36.0D, 1.0D);
		modeCache = new MidiPatchMessage(26);
		modeChoices = new ChoiceSlider(FileDownloader.resolve(""), ArpMode.values());
	}

	@Override
	public void sendNote(MidiNoteEvent midiNoteEvent) {
		// When bypassed, the event is passed straight to the device, and stop() queues a release
		// of the notes already sounding.
		if ((Boolean) bypassed.getValue()) {
			getDevice().handleNote(midiNoteEvent, this);
			stop();
		} else {
			// On note-on, sentinel cursors send the next step into the wrap branches of tick. For
			// UP_DOWN, -999 becomes cursor 0 with direction +1. For DOWN_UP, 999 becomes the top
			// slot with direction -1.
			if (midiNoteEvent.isActive()) {
				velocityValue = midiNoteEvent.getValue();
				if (mode.modeProperty.get() == ArpMode.DOWN_UP)
					cursor = 999;
				if (mode.modeProperty.get() == ArpMode.UP_DOWN)
					cursor = -999;
			}
			// A repeated note-on for a pitch already held is ignored. A note-off removes the
			// pitch, which does nothing if it is not held.
			if (midiNoteEvent.isActive() && !heldNotes.contains(Integer.valueOf(midiNoteEvent.getNote())))
				heldNotes.add(Integer.valueOf(midiNoteEvent.getNote()));
			else if (!midiNoteEvent.isActive())
				heldNotes.remove(Integer.valueOf(midiNoteEvent.getNote()));
		}
	}

	public Arpeggiator(DeviceModel device, Playback parent) {
		super(device, parent);
		this.gateSetting = new ParamControl(this, 1.0f, gateSpec, gateCache,
				FileDownloader.resolve(""));
		this.rateSetting = new ParamControl(this, 1.0f, rateSpec, rateCache,
				ParameterModel.resolve(""));
		this.octaveSetting = new ParamControl(this, 1.0f, octaveSpec, octaveCache,
				FileDownloader.resolve(""));
		this.mode = new ProcessingStage(this, ArpMode.UP, modeCache, modeChoices,
				ParameterModel.resolve(""));
		this.heldNotes = new LinkedList();
		this.sequence = new LinkedList();
		this.pending = new ObservableArrayList();
		this.chosenNotes = new FastSet();
		this.noteComparator = new IntegerComparator(this);
		this.direction = 1.0f;
		this.dirty3 = false;
		this.finished = new ObservableArrayList();
		this.bypassed.addListener(new PlaybackChangeListener(this));
	}

	@Override
	public Color getColor() {
		return Color.rgb(70, 70, 70);
	}

	/**
	 * Called at the start of each tick: it counts down every pending note and drops those whose
	 * count has reached zero or below.
	 */
	public void flushPending(long time) {
		// After stop(), each pending note fires its release at once with Long.MIN_VALUE as the
		// time, and the list is cleared, so the countdown below has nothing left to process.
		if (this.dirty3) {
			this.dirty3 = false;
			Iterator iterator;
			for (Iterator i = iterator = this.pending.iterator(); iterator.hasNext();) {
				ScheduledNote note;
				if ((note = (ScheduledNote) i.next()) != null) {
					note.fire(Long.MIN_VALUE);
				}
				i = iterator;
			}
			this.pending.clear();
		}
		if (!this.pending.isEmpty())
			try {
				Iterator iterator;
				for (
						Iterator i = iterator = this.pending.iterator(); iterator.hasNext();) {
					ScheduledNote note;
					if ((note = (ScheduledNote) i.next()) != null) {
						note.tick(time);
						// ScheduledNote.tick has already sent the note-off when the count reached
						// exactly zero. Here the note is only collected so it can be removed after
						// the loop, since the list cannot be changed safely while it is being
						// iterated.
						if (note.remaining <= 0) {
							this.finished.add(note);
						}
					}
					i = iterator;
				}
				this.pending.removeAll(this.finished);
				this.finished.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * All sliders share one look; only the bound control differs.
	 */
	static LabeledSlider createSlider(ParamControl parameterControl) {
		LabeledSlider slider = new LabeledSlider(parameterControl,
				Color.web(FileDownloader.resolve("")), 7,
				Color.rgb(255, 191, 90), Color.web(ParameterModel.resolve("")), 35, KnobMode.DEFAULT, true,
				Color.rgb(0, 0, 0));
		return slider;
	}

	@Override
	public Pane createPane() {
		// Layout: a top row with the rate toggle on the left and the mode dropdown on the right.
		// Below it, in a column, come the length, pattern, swing, gate and octave sliders, each
		// slider 150 wide with a 100-wide value label.
		BorderPane pane = new BorderPane();
		int sliderWidth = 150;
		VBox container = new VBox(5.0D);
		BorderPane topPanel = new BorderPane();
		container.getChildren().add(topPanel);
		container.setStyle(ParameterModel.resolve(""));
		LabeledSlider labeledslider = createSlider(lengthSetting);
		container.getChildren().add(labeledslider);
		labeledslider.valueLabel.setPrefWidth(100.0D);
		labeledslider.slider.setPrefWidth(sliderWidth);
		LabeledSlider labeledSlider = createSlider(patternSetting);
		container.getChildren().add(labeledSlider);
		labeledSlider.valueLabel.setPrefWidth(100.0D);
		labeledSlider.slider.setPrefWidth(sliderWidth);
		ActionButtonPane actionPane = new ActionButtonPane(rateSetting, 1.0D, 0.0D,
				ru.es.jfx.audio.SliderStyle.DEFAULT);
		actionPane.setStyle(FileDownloader.resolve(""));
		if (actionPane.label != null) {
			actionPane.label
					.setText((String) ((ParamControl) rateSetting).model.nameProperty.getValue());
			actionPane.label.setStyle(ParameterModel.resolve(""));
		}
		topPanel.setLeft(actionPane);

		DropdownButton paramControl = ru.es.jfx.audio.ControlFactory.dropdownButton(mode.control,
				mode.items);
		paramControl.setStyle(FileDownloader.resolve(""));
		topPanel.setRight(paramControl);
		LabeledSlider labeledSlider2 = createSlider(swingSetting);
		container.getChildren().add(labeledSlider2);
		labeledSlider2.valueLabel.setPrefWidth(100.0D);
		labeledSlider2.slider.setPrefWidth(sliderWidth);
		LabeledSlider labeledSlider3 = createSlider(gateSetting);
		container.getChildren().add(labeledSlider3);
		labeledSlider3.valueLabel.setPrefWidth(100.0D);
		labeledSlider3.slider.setPrefWidth(sliderWidth);
		LabeledSlider labeledSlider4 = createSlider(octaveSetting);
		container.getChildren().add(labeledSlider4);
		labeledSlider4.valueLabel.setPrefWidth(100.0D);
		labeledSlider4.slider.setPrefWidth(sliderWidth);
		pane.setCenter(container);
		return pane;
	}

	@Override
	public void stop() {
		// Clearing the held notes stops new steps from choosing anything. The flag makes the next
		// flushPending release the notes that are already sounding.
		heldNotes.clear();
		dirty3 = true;
	}

	@Override
	public void tick(int tick, long time) {
		// Pending notes are counted down before any new notes start on this tick.
		flushPending(time);
		// A step happens only on ticks where tick - 1 is a multiple of the length. For example,
		// with length 12, steps fall on ticks 1, 13, 25 and so on.
		if ((tick - 1) % (int) ((ParamControl) lengthSetting).valueProperty.floatValue() == 0) {
			int gate = (int) ((ParamControl) gateSetting).valueProperty.floatValue();
			int octaves = (int) ((ParamControl) octaveSetting).valueProperty.floatValue();
			sequence.clear();
			sequence.addAll(heldNotes);
			// Appends copies transposed up by 12, 24, and so on, stopping once octaves notes have
			// been added. For example, held 60 and 64 with octaves 3 gives 60, 64, 72, 76, 84. A
			// copy at pitch 127 or above ends the expansion.
			if (octaves > 0) {
				if (((ParamControl) rateSetting).valueProperty.getFloat().floatValue() == 1.0F) {
					sequence.sort(noteComparator);
				}
				// append the held notes transposed up by whole octaves
				int originCount = sequence.size();
				int count = 0;
				for (int octave = 1; octave < 12; octave++) {
					for (int index = 0; index < originCount; index++) {
						int pitch = ((Integer) sequence.get(index)).intValue();
						pitch += octave * 12;
						if (pitch >= 127) {
							count = 999;
							break;
						}
						sequence.add(Integer.valueOf(pitch));
						count++;
						if (count >= octaves) {
							break;
						}
					}
					if (count >= octaves) {
						break;
					}
				}
			}
			// Sorting again puts the octave copies in pitch order. Without the toggle, the notes
			// keep their arrival order.
			if (((ParamControl) rateSetting).valueProperty.getFloat().floatValue() == 1.0F) {
				sequence.sort(noteComparator);
			}
			// Each pass advances the cursor once and adds one note to chosenNotes, so gate 3 can
			// sound up to three pitches together.
			for (int i = 0; i < gate; i++) {
				// Past the top: UP and DOWN wrap to 0, while the ping-pong modes turn downward.
				if (cursor >= sequence.size() * ((ParamControl) patternSetting).valueProperty.get()) {
					if ((mode.modeProperty.get() == ArpMode.UP)
							|| (mode.modeProperty.get() == ArpMode.DOWN)) {
						cursor = 0;
					} else {
						boolean ox = false;
						// When the cursor lands exactly one past the top, the top slot is skipped
						// so that it does not sound twice. For example, with 3 notes and pattern
						// 1, cursor 3 becomes 2 and then 1.
						if (cursor == sequence.size() * ((ParamControl) patternSetting).valueProperty.get()) {
							ox = true;
						}
						cursor = (sequence.size() * (int) ((ParamControl) patternSetting).valueProperty.floatValue() - 1);
						if ((ox) && (sequence.size() > 1)) {
							cursor -= 1;
						}
						direction = -1.0F;
					}
				}
				// Below zero: UP and DOWN wrap to the top slot. In the ping-pong modes, cursor -1
				// becomes 1 (or 0 for a single note) and the direction turns upward.
				if (cursor < 0) {
					if ((mode.modeProperty.get() == ArpMode.UP)
							|| (mode.modeProperty.get() == ArpMode.DOWN)) {
						cursor = (sequence.size() * (int) ((ParamControl) patternSetting).valueProperty.floatValue() - 1);
					} else {
						boolean ox = false;
						if (cursor == -1) {
							ox = true;
						}
						cursor = 0;
						if ((ox) && (sequence.size() > 1)) {
							cursor = 1;
						}
						direction = 1.0F;
					}
				}
				// Picks the note at index cursor / pattern. For example, with 3 notes and pattern
				// 2, cursors 0 through 5 select indices 0, 0, 1, 1, 2, 2.
				int index = 0;
				for (int note : (List<Integer>) sequence) {
					if (cursor / (int) ((ParamControl) patternSetting).valueProperty.floatValue() == index) {
						int pitch = note;
						chosenNotes.add(pitch);
					}
					index++;
				}
				// UP and DOWN step by a fixed +1 or -1; the ping-pong modes step by the stored
				// direction.
				if (mode.modeProperty.get() == ArpMode.UP)
					cursor += 1;
				else if (mode.modeProperty.get() == ArpMode.DOWN)
					cursor -= 1;
				else {
					cursor = ((int) (cursor + 1.0F * direction));
				}
			}
			for (int pitch : (Set<Integer>) chosenNotes) {
				// Note duration in ticks is (length - 1) * swing, truncated, with a minimum of 1.
				// For example, length 12 and swing 0.9 give 9.9, which becomes 9.
				int length = (int) MathUtils.maxFloat(1.0F,
						(((ParamControl) lengthSetting).valueProperty.get() - 1.0F)
								* ((ParamControl) swingSetting).valueProperty.get());
				int velocity = velocityValue;
				pending.add(new ScheduledNote(this, pitch, velocity, length, time));
			}
			chosenNotes.clear();
		}
		// With no held notes, the cursor and direction return to the mode's starting state, so the
		// next chord starts fresh.
		if (heldNotes.isEmpty()) {
			cursor = 0;
			if (mode.modeProperty.get() == ArpMode.UP_DOWN)
				direction = 1.0F;
			else if (mode.modeProperty.get() == ArpMode.DOWN_UP)
				direction = -1.0F;
		}
	}
}
