/*
 * Task that applies the tool panel's settings, using the auto-start flag of the selected output's
 * device settings.
 */
package com.selrorix.ui;

public final class ApplyTask2 extends RunnableTask {
	public final ToolPanel panel;

	@Override
	public void execute() throws Exception {
		ToolPanel.applySettings(panel, ((StudioSettings) ((MidiOutput) panel.selected.getValue()).deviceRef.get()).autoStart);
	}

 public ApplyTask2(ToolPanel panel) {
   this.panel = panel;
   }

}
