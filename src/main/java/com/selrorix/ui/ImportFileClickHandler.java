/*
 * Lets the user pick a file on click, adds it to the settings' search roots, shows an OK message,
 * disables every CommandSet in the channel's libraries, then refreshes the channel.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Iterator;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ImportFileClickHandler implements EventHandler<MouseEvent> {
    public final ChannelSettings channel;

    @Override
    public void handle(MouseEvent event) {
        onMouseClick(event);
    }

    public void onMouseClick(MouseEvent event) {
        File file;
        // Nothing changes when the chooser returns null or the chosen file no longer exists.
        if ((file = ViewUtils.chooseFile(ru.es.SelrorixStudio.AppPaths.directory, channel.stage)) != null && file.exists()) {
            ru.es.SelrorixStudio.Settings.getInstance().searchRoots.add(file);
            channel.showMessage(ru.es.SelrorixStudio.SelectionModel3.text(""), ScrollbarPart.OK);
            Iterator part;
            // Each library entry is cast to CommandSet, so an element of another type throws
            // ClassCastException part way through the loop.
            for (part = channel.libraries().iterator(); part.hasNext(); ) {
                ((CommandSet) part.next()).setEnabled(false);
            }
            channel.refresh();
        }
    }

    public ImportFileClickHandler(ChannelSettings channel) {
        this.channel = channel;
    }
}
