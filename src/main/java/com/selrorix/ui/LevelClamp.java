/*
 * Task that sets the panel width from the window's end frame and the given level.
 */
package com.selrorix.ui;

public final class LevelClamp extends RunnableTask {

    public final int level;
    public final MaxLengthTask maxLength;

    public LevelClamp(MaxLengthTask maxLength, int level) {
        this.maxLength = maxLength;
        this.level = level;
    }

    @Override
    public void execute() throws Exception {
        // An end frame of -1 gives level. Otherwise the larger value wins, with ties going to
        // level: with level 300, an end frame of 500 gives 500 and 200 gives 300.
        if (((Integer) maxLength.owner.window.getLimits().endFrameProperty.get()).intValue() == -1) {
            maxLength.owner.panel.widthProperty.set(level);
        } else if (((Integer) maxLength.owner.window.getLimits().endFrameProperty.get()).intValue() > level) {

            maxLength.owner.panel.widthProperty.set(((Integer) maxLength.owner.window.getLimits().endFrameProperty.get()).intValue());
        } else {
            maxLength.owner.panel.widthProperty.set(level);
        }

    }
}
