/*
 * Task that, when run, shows the dialog host's stage, reached through the parent ToolPanel's owner
 * session. It then resets the host's title text to its default title.
 */
package ru.dalravik;

import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.ToolPanel;

final class ShowWindowTask
        extends RunnableTask {

    final ToolPanel parent;

    @Override
    public void execute() throws Exception {
        parent.owner.session.context.dialogHost
                .getStage()
                .show();
        // The title is restored after the stage is shown, on every run.
        parent.owner.session.context.dialogHost.titleHolder.textProperty().set(parent.owner.session.context.dialogHost.defaultTitle);
    }

    ShowWindowTask(ToolPanel parent) {
        super();
        this.parent = parent;
    }

}
