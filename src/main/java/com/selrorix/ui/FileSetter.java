/*
 * Value setter that treats the incoming value as a File. It records the file as an entry in two
 * session lists and in the model's results, then refreshes the view holder.
 */
package com.selrorix.ui;

import java.io.File;

public final class FileSetter implements ValueSetter {
    public final ViewHolder holder;

    public FileSetter(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void set(Object newValue) {
        // A value that is not a File throws ClassCastException here.
        File file = (File) newValue;
        addFile(file);
    }

    public void addFile(File file) {
        // The same entry object is added to both session lists, so both lists share that instance.
        FileTypeEntry appTypeNameEntry = new FileTypeEntry(ClipKind.FILE, file.toString());
        this.holder.model.session.items.add(appTypeNameEntry);
        this.holder.model.session.extraItems.add(appTypeNameEntry);
        this.holder.model.results.add(file);
        this.holder.refresh();
    }
}
