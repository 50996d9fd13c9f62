/*
 * Each time it is run, runs a new RefreshSelectionAction built around this listener.
 */
package com.selrorix.ui;

public final class ViewListener implements Runnable {
    public final SelectionPresenter view;

    public ViewListener(SelectionPresenter view) {
        this.view = view;
    }

    @Override
    public void run() {
        new RefreshSelectionAction(this).run();
    }
}
