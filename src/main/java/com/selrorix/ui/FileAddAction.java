/*
 * Turns a generic value callback into adding an audio file. set casts its argument to File and
 * hands it to addFile, which registers it in the session's item lists and results and then
 * refreshes the holder.
 */
package com.selrorix.ui;

import java.io.File;

public final class FileAddAction implements ValueSetter {
    public final ViewHolder holder;

    @Override
    public void set(Object value) {
        this.addFile((File)value);
    }

    public FileAddAction(final ViewHolder holder) {
        this.holder = holder;
    }

    public void addFile(final File file) {
        final FileTypeEntry e = new FileTypeEntry(ClipKind.AUDIO, file.toString());
        this.holder.model.session.extraItems.add(e);
        this.holder.model.session.items.add(e);
        this.holder.model.results.add(file);
        this.holder.refresh();
    }
}
