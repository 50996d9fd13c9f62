/*
 * Saves a project through its document model and records the time of each save. Construction
 * schedules a repeating task that first runs after 60 seconds and then every 60 seconds.
 * scheduleSave saves at once when immediate is set. Otherwise it builds an AutoSaveTask and either
 * hands it to the scheduler when async is set or runs it in place.
 */
package com.selrorix.ui;

import java.util.concurrent.ScheduledFuture;

import ru.es.SelrorixStudio.MainWindow;

public final class AutoSaver {
    public final MainWindow project;
    public long lastSaveTime;
    public final ScheduledFuture timer;

    public AutoSaver(MainWindow project) {
        this.project = project;
        this.lastSaveTime = System.currentTimeMillis();
        this.timer = TaskScheduler3.getInstance().scheduleRepeating(new PlayAction(this), 60 * 1000L, 60 * 1000L);
    }

    public void saveNow() {
        this.project.documentModel.save(false);
        this.lastSaveTime = System.currentTimeMillis();
    }

    public static void scheduleSave(AutoSaver saver, boolean immediate, boolean async) {
        if (immediate) {
            saver.saveNow();
            return;
        }
        AutoSaveTask task = new AutoSaveTask(saver, saver.project);
        if (async) {
            TaskScheduler3.getInstance().executeAsync(task);
        } else {
            task.run();
        }
    }
}
