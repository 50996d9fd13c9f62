/*
 * Task that adds a NewTrackEntry to the session's pending task queue rather than creating a track
 * itself. The entry is built from the host session, the given settings and a null third argument.
 */
package com.selrorix.ui;

public final class AddTrackAction extends com.selrorix.ui.RunnableTask {

    public final com.selrorix.ui.EditorContext owner;

    public final com.selrorix.ui.StudioSettings settings;

    public AddTrackAction(com.selrorix.ui.EditorContext owner, com.selrorix.ui.StudioSettings settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public void execute() throws Exception {
        com.selrorix.ui.NewTrackEntry entry = new com.selrorix.ui.NewTrackEntry(owner.host.session, settings, null);
        owner.host.session.pendingQueue.tasks.add(entry);
    }
}
