/*
 * Task that, if the receiver is still filling this task's command list, cancels the receiver and
 * reports status false with a message holding the received count and the receiver's limit.
 */
package com.selrorix.ui;

import java.util.List;

public final class StatusUpdateTask extends RunnableTask
{
    public final CollectingMidiReceiver receiver;
    public final StatusListener listener;
    public final int timeout;
    public final List commands;

    public StatusUpdateTask(CollectingMidiReceiver receiver, StatusListener listener, int timeout, List commands)
    {
        this.receiver = receiver;
        this.listener = listener;
        this.timeout = timeout;
        this.commands = commands;
    }

    @Override
    public void execute() throws Exception
    {
        // Compares object identity, so a receiver that has moved to another list makes this task
        // do nothing.
        if (receiver.items != commands)
            return;
        // The count is read before cancel is called.
        int received = commands.size();
        receiver.cancel();
        listener.onStatus(false, ItemPool.decode("") + received + ItemPool.decode("") + receiver.limit);
    }
}
