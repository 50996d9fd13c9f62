/*
 * Task whose execute asks its SampleSlot owner to remove the slot.
 */
package com.selrorix.ui;

public final class TaskRunner3 extends RunnableTask
{
    public final SampleSlot owner;
    
    @Override
    public void execute() throws Exception {
        owner.removeSlot();
    }
    
    public TaskRunner3(final SampleSlot owner) {
        super();
        this.owner = owner;
    }

}
