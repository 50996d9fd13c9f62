package com.selrorix.ui;

public final class IndexSwapTask extends RunnableTask {
    public final ClipEditMouseHandler owner;

    public final int startIndex;
    public final int endIndex;

    @Override
    public void execute() throws Exception {
        owner.host.session.selection.detach(startIndex);
        owner.host.session.selection.attach(startIndex);

        owner.host.session.commit();

        owner.host.session.selection.detach(endIndex);
        owner.host.session.selection.attach(endIndex);

        owner.host.session.refresh();

        owner.host.session.commit();
    }

    public IndexSwapTask(ClipEditMouseHandler owner, int start, int end) {
        super();

        this.owner = owner;

        startIndex = start;
        endIndex = end;
    }
}
