/*
 * Asks the DeviceInfo source for text identified by file, name and key. A non-null answer is
 * passed to the target setter; a null answer leaves the target untouched.
 */
package com.selrorix.ui;

public final class StoreValueTask extends RunnableTask
{
	public final String key;
	public final String name;
	public final DeviceInfo source;
	public final String file;
	public final ValueSetter target;

	public StoreValueTask(final DeviceInfo source, final String file, final String name, final String key, final ValueSetter target)
	{
		this.source=source;
		this.file = file;
		this.name = name;
		this.key  = key;
		this.target = target;
	}

	@Override
	public void execute() throws Exception
	{
		String val = null;
		
		// The assignment inside the condition keeps the prompt's answer for the set call.
		if((val = source.promptText(file, name, key)) != null)
		{
			target.set(val);
		}
	}


}
