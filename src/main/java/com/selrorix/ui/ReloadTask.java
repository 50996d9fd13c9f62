/*
 * Task that, on each run, adds a new XmlStateAdapter built from this task to the presenter's
 * children; through it the adapter can read the stored presenter and track.
 */
package com.selrorix.ui;

public final class ReloadTask extends RunnableTask {

    public ReloadTask(SelectionPresenter a, AudioTrack as) {
        presenter = a;
        track = as;
    }

    @Override
    public void execute() throws Exception {
        presenter.addChild(new XmlStateAdapter(this));
    }

    public final SelectionPresenter presenter;

    public final AudioTrack track;
}
