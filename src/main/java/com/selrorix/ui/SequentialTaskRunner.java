/*
 * Works through a list of items one after another. Each successful status logs success, advances
 * the loader's selectedIndex and selects the next item, while a failure logs an error and ends the
 * chain. After the last item it hides the window asynchronously and logs a message naming the
 * selected MIDI output.
 */
package com.selrorix.ui;

import java.util.List;

public final class SequentialTaskRunner implements StatusListener {
    public final ResultListLoader loader;
    public final List items;

    public SequentialTaskRunner(ResultListLoader loader, List items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public void onStatus(boolean ok, String message) {
        if (!ok) {
            loader.logWindow.log(message, ButtonTypes.ERROR);
            return;
        }
        loader.logWindow.log(SettingsHub.decode(""),
                ButtonTypes.SUCCESS);
        loader.selectedIndex++;
        // With three items and selectedIndex starting at 0, the third success brings it to 3,
        // equal to size, and the chain ends here.
        if (loader.selectedIndex == items.size()) {
            final String logMessage = DirectFloatBuffer.decode("")
                    + (String) ((MidiOutput) loader.owner.panel.selected.getValue()).deviceName.get()
                    + SettingsHub.decode("");
            TaskScheduler3.getInstance().executeAsync((Runnable) new HideWindowTask(this));
            loader.owner.panel.host.log.logError(logMessage, "");
            return;
        }
        try {
            // The 50 ms pause blocks the thread that delivered the status, and an interrupt is
            // only printed, so the next item is still selected.
            Thread.sleep(50L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        loader.selectItem(loader.selectedIndex, items);
    }
}
