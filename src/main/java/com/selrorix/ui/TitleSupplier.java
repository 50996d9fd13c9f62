/*
 * Builds a title from the selected track's name in the current pane, a PatternRegistry text and
 * the current time, recomputed on every get call.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class TitleSupplier implements ValueSupplier {
    public final ButtonStyleCodec codec;
    public final MainWindow project;

    @Override
    public String get() {
        return ((ItemListPane2) this.project.currentPane.get()).getSelectedTrack().getName() + PatternRegistry.text("") + DateTimeUtils.currentTimeString();
    }

    public TitleSupplier(ButtonStyleCodec codec, MainWindow project) {
        this.codec = codec;
        this.project = project;
    }
}
