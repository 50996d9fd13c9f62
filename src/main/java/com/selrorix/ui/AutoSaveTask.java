/*
 * Periodic task that saves the project through AutoSaver once the configured interval has passed
 * since the last save.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class AutoSaveTask extends RunnableTask {
    public final AutoSaver saver;
    public final MainWindow project;

    public AutoSaveTask(AutoSaver saver, MainWindow project) {
        this.saver = saver;
        this.project = project;
    }

    @Override
    public void execute() throws Exception {

        Settings s = Settings.getInstance();
        // The tabWidth setting is read as minutes, so a value of 5 gives a delay of 300000 ms.
        int delay = s.tabWidth.get() * 60 * 1000;
        // A zero setting turns autosave off entirely.
        if (delay == 0) {
            return;
        }
        long nt = saver.lastSaveTime + delay;
        if (nt < System.currentTimeMillis()) {

            // Because && binds tighter than ||, saving is skipped when the state is both dirty and
            // locked, or whenever ignoreMessages is set.
            if (project.getProjectState().isDirty() && project.getProjectState().isLocked()
                    || AbstractMidiReceiver.ignoreMessages) {
                return;
            }
            saver.saveNow();
        }

    }
}
