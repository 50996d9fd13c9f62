package ru.dalravik;

import com.selrorix.ui.RunnableTask;

final class ShowWindowTask
        extends RunnableTask {

    final ParentOwner parent;

    @Override
    public void run() throws Exception {
        parent.owner.view.node.waveform
                .openWindow()
                .show();
        parent.owner.view.node.waveform.choice.value.set(parent.owner.view.node.waveform.initial);
    }

    ShowWindowTask(ParentOwner parent) {
        super();
        this.parent = parent;
    }

}
