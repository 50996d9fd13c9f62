/*
 * Loads every file in a fixed-named folder under the project path as samples into the focused
 * device of the first track, then sets that device's volume and legato.
 */
package com.selrorix.ui;

import java.io.File;

public final class LoadFilesTask extends RunnableTask {

    public final HelpPane helpPane;

    public LoadFilesTask(final HelpPane helpPane) {
        this.helpPane = helpPane;
    }

    @Override
    public void execute() throws Exception {
        // Chained unchecked casts assume the first track is a ProjectItemView whose focused item
        // is a DeviceMiniPanelHolder holding a PianoRollEditor; anything else throws
        // ClassCastException.
        final PianoRollEditor audio =
                (PianoRollEditor) ((DeviceMiniPanelHolder) ((ProjectItemView) helpPane.tracks.get(0)).model.focused.get()).device;

        // Импорт файлов.
        audio.loadSamples(0, CollectionUtils.arrayToList(
                new File(helpPane.window.getProjectPath(), ViewUtils.text("")).listFiles()
        ));
        // Volume and legato are set only after the samples have loaded.
        audio.volumeKnob.setValue(0.34f);
        audio.legatoParam.setValue(1f);
    }

}
