/*
 * Tracks a named folder under a DirectoryRegistry's directory that counts as ready once its
 * metadata file exists. If that file is missing at construction, a MarkExistsTask is queued on
 * onReady and the registry is told through onFileRequested; once that task runs, ready becomes
 * true. whenReady runs a task at once when the file is ready, and otherwise queues it on onReady.
 */
package com.selrorix.ui;

import java.io.File;

public final class DeferredFile {
    public File metaFile;
    public final File folder;
    public final DirectoryRegistry owner;
    public String fullPath;
    public final String name;
    public String pathPrefix;

    public SharedProperty ready;
    public DeferredObservable onReady;
    public SharedProperty status;


    private DeferredFile(DirectoryRegistry registry, String name) {
        this.owner = registry;
        this.ready = new SharedProperty(false);
        this.onReady = new DeferredObservable();
        this.status = new SharedProperty(StereoPan.decode(""));
        this.name = name;
        this.folder = new File(DirectoryRegistry.directoryOf(registry), name);
        this.metaFile = new File(this.folder, LimitedSetMap.decode(""));
        this.pathPrefix = StereoPan.decode("") + name;
        this.fullPath = LimitedSetMap.decode("") + name + StereoPan.decode("");
        if (!this.metaFile.exists()) {
            this.ready.set(false);
            this.onReady.addCallback(new MarkExistsTask(this, registry));
            registry.onFileRequested(this);
        } else {
            this.ready.set(true);
        }

    }

    public void whenReady(RunnableTask task) {
        if ((Boolean)this.ready.get()) {
            task.run();
        } else {
            this.onReady.addCallback(task);
        }

    }

    /**
     * placeholder is never read; this signature only exposes the private constructor.
     */
    public DeferredFile(DirectoryRegistry registry, String name, Placeholder placeholder) {
        this(registry, name);
    }
}
