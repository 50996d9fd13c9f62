/*
 * Task that refreshes the settings of its ProjectPane each time it is executed.
 */
package com.selrorix.ui;

public final class GraphRefresher extends RunnableTask {
    public final ProjectPane pane;

    public GraphRefresher(ProjectPane pane) {
        this.pane = pane;
    }

    @Override
    public void execute() throws Exception {
        pane.settings.refresh();
    }
}
