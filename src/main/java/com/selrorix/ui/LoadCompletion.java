/*
 * Logs the message as an error when a preset load reports failure; success is ignored.
 */
package com.selrorix.ui;

public final class LoadCompletion implements StatusListener {
    public final XmlPresetLoader loader;

    public LoadCompletion(XmlPresetLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onStatus(boolean ok, String message) {
        if (!ok) {
            AppLog.logError(message);
        }
    }
}
