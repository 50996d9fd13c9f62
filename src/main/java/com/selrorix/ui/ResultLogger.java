/*
 * A status listener that writes failures to the panel host's log as errors and ignores successful
 * results.
 */
package com.selrorix.ui;

public final class ResultLogger implements StatusListener {
    public final RunAction action;

    public ResultLogger(RunAction action) {
        this.action = action;
    }

    @Override
    public void onStatus(boolean ok, String message) {
        if (!ok) {
            action.panel.host.log.logError(message, "");
        }
    }
}
