/*
 * Touch and mouse piano pad for a track: a press picks a key from the pointer's x, and the
 * periodic tick turns the pending state into note on and off events plus pitch bend and modulation
 * values. Press handling only sets flags and positions; tick does all the sending, so events leave
 * in tick order. Keys map linearly across the canvas width from origin 47 to maxBeat 73, a span of
 * 26 keys. Parameter values go to the control found on the active device slot, or else on the
 * track's parameter factory or its tool panel.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

public final class PianoRollPane extends PaneParameter {

    /**
     * pendingStop asks the next tick that is not recording to release the sounding note;
     * notePending asks the next recording tick to start noteNumber.
     */
    public boolean pendingStop;
    public boolean notePending;
    /**
     * noteOn records whether activeNote is sounding, so a new note first releases the old one.
     */
    public boolean noteOn;
    public int noteNumber;
    public int activeNote;

    /**
     * Number of keys across the canvas width; the constructor sets it to maxBeat - origin, which
     * is 26.
     */
    public double scale;
    public LayeredPane canvas;
    /**
     * Pointer x and y in canvas pixels, as read by tick and onPressChanged.
     */
    public double dragStartX;
    public double yOffset;

    /**
     * Key at the left edge of the canvas; maxBeat is the key at the right edge.
     */
    public int origin = 47;
    public int maxBeat = 73;
    public boolean dragging;
    public boolean recording;

    public int gridStep;

    /**
     * Inverse of beatToPixel: on an 1100-pixel canvas, x = 550 gives 550 / 1100 * 26 + 47 = 60.
     */
    public double pixelToBeat(double x) {
        return x / this.canvas.getWidth() * this.scale + this.origin;
    }

    /**
     * While recording, bend and modulation are sent on every other tick (even n), and a pending
     * note starts on the first tick that sees it.
     */
    @Override
    public void tick(int n, long now) {
        if (this.recording) {
            double noteCenterX = this.beatToPixel(this.noteNumber) + this.beatWidth() / 2.0;
            double bend = this.dragStartX - noteCenterX;
            if (n % 2 == 0) {
                // Maps the pixel offset from the key's center onto 14-bit pitch bend around 8192;
                // a pointer right of the center gives values below 8192, and an offset of a full
                // canvas width moves the value by 8192.
                double bendValue = bend * 8192.0 / this.canvas.getWidth() + 8192.0;
                this.setParameter(ParamHelp.PITCH_BEND.key, bendValue);
                // Modulation is 1 at the top and falls to 0 at 30 pixels above the bottom. It is
                // clamped to 0..1 and scaled to 0..127, so yOffset 135 on a 300-pixel canvas gives
                // 0.5, which is sent as 63.5.
                double modulation = 1.0 - this.yOffset / (this.canvas.getHeight() - 30.0);
                this.setParameter(ParamHelp.MODULATION.key, (modulation = MathUtils.clampDouble(modulation, 0.0, 1.0)) * 127.0);
            }
            if (this.notePending) {
                // Releases the previous note before starting the new one, so one note sounds at a
                // time.
                if (this.noteOn) {
                    this.sendNote(activeNote, false);
                }
                this.sendNote(this.noteNumber, true);
                this.activeNote = this.noteNumber;
                this.noteOn = true;
                this.notePending = false;
            }
        } else if (this.pendingStop) {
            if (this.noteOn) {
                this.sendNote(this.noteNumber, false);
            }
            this.noteOn = false;
            this.pendingStop = false;
        }
    }

    /**
     * Builds a velocity-100 note event and applies it through the owning track's session.
     */
    public void sendNote(int noteNumber, boolean noteOn) {
        MidiNoteEvent event = new MidiNoteEvent(noteNumber, 100, noteOn);
        ((AudioTrack) this.getTrack()).session.applyNoteEvent(event, true, true);
    }

    /**
     * Only flags and the key change here; tick sends the MIDI. When both arguments are true, on is
     * handled first.
     */
    public void onPressChanged(boolean on, boolean off) {
        if (on) {
            this.recording = true;
            // Truncates the key taken from the pointer x, so 60.9 becomes key 60; the key is
            // logged with its note name.
            this.noteNumber = (int) this.pixelToBeat(this.dragStartX);
            AppLog.logError(ProjectTools.decodeText("") + ru.dalravik.NoteNames.nameOf(this.noteNumber));
            this.notePending = true;
        } else if (off) {
            this.recording = false;
            this.pendingStop = true;
        }
    }

    public PianoRollPane(DeviceModel model, Playback session) {
        super(model, session);
        this.scale = this.maxBeat - this.origin;
        this.gridStep = 30;
        this.recording = false;
        this.notePending = false;
        this.pendingStop = false;
        this.dragging = false;
        this.noteOn = false;
    }

    /**
     * Builds the canvas with a painting layer and touch and mouse handlers that hold this pane;
     * tick, beatToPixel and pixelToBeat read the canvas width, so this has to run before them.
     */
    @Override
    public Pane createPane() {
        this.canvas = new LayeredPane();
        canvas.createLayer(new GridPainter3(this));
        canvas.addEventHandler(TouchEvent.ANY, new TouchDragHandler(this));
        canvas.addEventHandler(MouseEvent.ANY, new MouseHandler(this));
        canvas.setPrefSize(1100.0, 300.0);
        BorderPane pane = new BorderPane();
        pane.setCenter(canvas);
        return pane;
    }

    /**
     * On an 1100-pixel canvas, key 60 maps to (60 - 47) * 1100 / 26 = 550 pixels.
     */
    public double beatToPixel(int beat) {
        return (beat - this.origin) * this.canvas.getWidth() / this.scale;
    }

    /**
     * Width in pixels of one key column; tick adds half of it to find the key's center.
     */
    public double beatWidth() {
        return this.canvas.getWidth() / this.scale;
    }

    public double getCellWidth() {
        return beatWidth();
    }

    @Override
    public boolean hasSettings() {
        return true;
    }

    /**
     * Looks for the message's control first on the device in the grid's active slot. If none is
     * found, it falls back to the parameter factory when the track's selectable flag is false, and
     * to the grid's tool panel otherwise.
     */
    public void setParameter(MidiPatchMessage message, double value) {
        SequencerTrack u = ((AudioTrack) this.getTrack()).session;
        ParameterControl c = null;
        if (u.grid.activeSlot.get() != null) {
            c = ((DeviceMiniPanelHolder) u.grid.activeSlot.get()).device.findControl(message);
        }
        if (c == null && !(Boolean) u.selectable.get()) {
            c = u.paramFactory.findControl(message);
        } else if (c == null) {
            c = u.grid.toolPanel.findControl(message);
        }
        u.applyControlValue(c, value, true, true, true, true);
    }

    /**
     * Passes a ready event, with this pane as the second argument, to the track's own handler,
     * unlike sendNote(int, boolean), which goes through the session.
     */
    @Override
    public void sendNote(MidiNoteEvent note) {
        this.getTrack().handleNote(note, this);
    }
}
