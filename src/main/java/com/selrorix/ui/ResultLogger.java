package com.selrorix.ui;

public final class ResultLogger implements StatusListener {
    public final RunAction action;

    public ResultLogger(RunAction action) {
        this.action = action;
    }

    @Override
    public void onResult(boolean ok, String message) {
        if (!ok) {
            action.owner.panel.log.logError(message, "");
        }
    }
}
