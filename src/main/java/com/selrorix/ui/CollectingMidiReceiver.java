/*
 * Receives MIDI callbacks for one output and passes indexed notes and commands straight to it.
 * During a scan it also collects unindexed commands until an expected count is reached or a
 * timeout task fires. scan stores the list, count and listener and schedules a StatusUpdateTask.
 * cancel clears the list, which stops collection, so commands are only counted between scan and
 * cancel.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import javolution.util.FastTable;

public final class CollectingMidiReceiver extends AbstractMidiReceiver
{
    public MidiOutput output;
    public List items;
    /**
     * Number of distinct commands that completes a scan. It is 0 until scan sets it.
     */
    public int limit = 0;
    public StatusListener listener;
    public ScheduledFuture future;

    public CollectingMidiReceiver(MidiOutput output)
    {
        this.output = output;
    }

    @Override
    public String getName()
    {
        return ItemPool.decode("");
    }

    @Override
    public void handleCommand(int index,
                     MidiCommand command)
    {
        output.onCommand(command, index);
    }

    public void scan(List commands,
                       int count,
                       int timeout,
                       StatusListener listener)
    {
        this.listener = listener;
        limit = count;
        items = commands;
        // The same timeout is given to the task and used as the scheduling delay.
        future = TaskScheduler3.getInstance().scheduleOnce(new StatusUpdateTask(this, listener, timeout, commands), timeout);
    }

    public void cancel()
    {
        items = null;
        // cancel(false) lets a timeout task that is already running finish instead of interrupting
        // it.
        if (future != null)
            future.cancel(false);
    }

    @Override
    public void handleNote(int index,
                     MidiNoteEvent note)
    {
        output.onNote(note, index);
    }

    @Override
    public void handleCommand(MidiCommand command)
    {
        // A type-2 command that the output matches is dropped here and is neither collected nor
        // dispatched.
        if (command.getType() == 2)
        {
            if (output.matches(command))
                return;
        }
        // A bank index of -1 also drops the command before collection.
        if (command.getBankIndex() == -1)
            return;
        if (items != null)
        {
            // replace an equal earlier command with the new one; finish once the expected count is reached
            List list = new FastTable();
            for (MidiCommand cp : (List<MidiCommand>) items)
            {
                if (cp.equals(command))
                    list.add(cp);
            }
            items.removeAll(list);
            items.add(command);
            // Equal entries are removed before the add, so the list holds distinct commands. With
            // limit 3, the scan ends on the third distinct command.
            if (items.size() == limit)
            {
                cancel();
                listener.onStatus(true, null);
            }
        }
        // The last argument is true whenever no scan is active, including right after the scan
        // that just completed.
        output.dispatch(command, false, true, items == null);
    }
}
