package com.selrorix.ui;

public final class RunAction extends RunnableTask {
	public final ToolPanel panel;

	public RunAction(ToolPanel panel) {
    this.panel = panel;
}

 @Override
	public void execute() throws Exception {
     if ( !panel.isReady(false) ) {
        return;
		}
     ((MidiOutput) panel.selected.getValue()).connect(ToolPanel.items, panel, ((OutputConfig) ((MidiOutput) panel.selected.getValue()).config.get()).autoStart, new ResultLogger(this));
	}

}
