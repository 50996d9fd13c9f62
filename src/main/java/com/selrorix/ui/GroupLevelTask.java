package com.selrorix.ui;

import java.util.Collection;

// The group lasts as many bars as its longest track part, and is enabled while any of its parts is.
public final class GroupLevelTask extends RunnableTask {
    public final ItemGroup group;

    public GroupLevelTask(final ItemGroup group) {
        this.group = group;
    }

    @Override
    public void execute() throws Exception {
        boolean enabled = false;
        // Starting at 1 means an empty group still lasts one bar and stays disabled.
        int level = 1;
        for (final ItemSyncController controller : (Collection<ItemSyncController>) this.group.items.values()) {
            if ((Boolean) controller.enabled.get()) {
                enabled = true;
            }
            level = Math.max(level, (Integer) controller.count.get());
        }
        this.group.enabled.set(enabled);
        // disabled is always the opposite of the enabled value just set.
        this.group.disabled = !enabled;
        this.group.levelProperty.set(level);
    }
}
