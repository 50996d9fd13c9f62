/*
 * Task that, once the panel validates, imports the shared item list into the selected output, with
 * its device's auto-start flag and a result logger.
 */
package com.selrorix.ui;

public final class RunAction extends RunnableTask {
	public final ToolPanel panel;

	public RunAction(ToolPanel panel) {
    this.panel = panel;
}

 @Override
	public void execute() throws Exception {
     if ( !panel.validate(false) ) {
        return;
		}
     ((MidiOutput) panel.selected.getValue()).importFiles(ToolPanel.items, panel, ((StudioSettings) ((MidiOutput) panel.selected.getValue()).deviceRef.get()).autoStart, new ResultLogger(this));
	}

}
