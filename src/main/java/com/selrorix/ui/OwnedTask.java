/*
 * A task that, when run, asks the holder's current player for its length and discards the result.
 */
package com.selrorix.ui;

public final class OwnedTask extends RunnableTask
{
    public final PlayerHolder owner;

    public void execute() throws Exception
    {

        owner.player.getLength();

    }

    public OwnedTask(final PlayerHolder owner2)
    {
        owner = owner2;
    }
}
