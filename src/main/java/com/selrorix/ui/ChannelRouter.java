/*
 * Routes incoming MIDI notes and commands to one of the ChannelTarget entries in channels, a list
 * filled through ElementListBinding with ChannelTargetFactory. Two pending flags capture the next
 * note as the threshold of the first or second entry. When mode is on, a note goes to the entry
 * with the highest threshold at or below it. When mode is off, notes go to the first entry.
 * Commands go to current, which defaults to the first entry.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.ElementListBinding;
import ru.telledor.binding.ParameterProperty;

public final class ChannelRouter extends AbstractMidiReceiver {
    public String name;
    public ChannelTarget current = null;

    public ObservableList<ChannelTarget> channels = FXCollections.observableArrayList();
    public SharedProperty<Boolean> primaryPending = new SharedProperty<>(false);
    public SharedProperty<Boolean> secondaryPending = new SharedProperty<>(false);
    public ParameterProperty<Boolean> mode = new ParameterProperty<>(this, false, ScaleRegistry.text(""));

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void handleNote(int type, MidiNoteEvent event) {
        try {
            ChannelTarget fallback;
            // A pending flag consumes exactly one note: that note's number becomes the threshold,
            // the flag is cleared and the note is not forwarded. channels.get(0) or get(1) throws
            // if the list is too short, and the catch below only prints that.
            if (primaryPending.get()) {
                channels.get(0).threshold.set(event.getNote());
                primaryPending.set(false);
                return;
            }
            if (secondaryPending.get()) {
                channels.get(1).threshold.set(event.getNote());
                secondaryPending.set(false);
                return;
            }
            ChannelTarget target = channels.get(0);
            fallback = null;
            // Example with thresholds 48 and 60: note 64 picks 60, note 50 picks 48, and note 30
            // matches neither and falls to fallback, the lowest threshold (48). On a tie for
            // lowest, the earlier entry stays because replacement needs a strictly smaller
            // threshold.
            if (mode.get()) {
                target = null;
                for (ChannelTarget next : channels) {
                    if (event.getNote() >= next.threshold.get() && (target == null || next.threshold.get() > target.threshold.get())) {
                        target = next;
                    }
                    if (fallback != null && next.threshold.get() >= fallback.threshold.get()) continue;
                    fallback = next;
                }
            }
            if (target != null) {
                target.accept(type, event);
                return;
            }
            if (fallback == null) {
                AppLog.logError(Labels.text(""));
                return;
            }
            fallback.accept(type, event);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleCommand(int type, MidiCommand command) {
        handleCommand(command);
    }

    @Override
    public void handleCommand(MidiCommand command) {
        // The first entry is chosen lazily. This get(0) sits outside the try, so an empty list
        // throws to the caller.
        if (this.current == null) {
            this.current = this.channels.get(0);
        }
        try {
            this.current.accept(command);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are attached before the binding populates channels, so they are in place for any
     * later flag change.
     */
    public ChannelRouter(MainWindow app, String name) {
        this.primaryPending.addListener(new FlagResetListener(this));
        this.secondaryPending.addListener(new ToggleOffListener(this));
        this.name = name;
        new ElementListBinding(this, channels, Labels.text(""), new ChannelTargetFactory(this, app));
    }
}
