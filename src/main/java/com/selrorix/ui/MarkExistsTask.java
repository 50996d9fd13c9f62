/*
 * Callback that marks its DeferredFile ready when executed; DeferredFile queues it on onReady when
 * the metadata file is missing.
 */
package com.selrorix.ui;

public final class MarkExistsTask extends RunnableTask {
    public final DirectoryRegistry owner;
    public final DeferredFile file;

    @Override
    public void execute() throws Exception {
        file.ready.set(true);
    }

    public MarkExistsTask(DeferredFile file, DirectoryRegistry owner) {
        super();
        this.file = file;
        this.owner = owner;
    }
}
