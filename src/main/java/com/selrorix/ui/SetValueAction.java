/*
 * As a task, hands the DeviceModel fixed at construction to the setter's set method when executed.
 */
package com.selrorix.ui;

public final class SetValueAction  extends RunnableTask
{

	
	public SetValueAction(final ValueSetter valueSetter, final DeviceModel value2) {
		super();
		this.setter = valueSetter;
		this.value = value2;
	}


	   
    @Override
	public void execute() throws Exception {
        final ValueSetter value = this.setter;
        
		value.set(this.value);
    }

	

	public final DeviceModel  value;
	public final ValueSetter setter;
	
	
	
}
