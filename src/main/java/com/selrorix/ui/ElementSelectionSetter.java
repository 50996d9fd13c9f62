/*
 * Value setter that takes a FileNode, reads its file as gzip-compressed XML and stores the root
 * element in the chooser's file property.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementSelectionSetter implements ValueSetter {

    public final FileChooserDialog chooser;

    public ElementSelectionSetter(FileChooserDialog chooser){
        this.chooser = chooser;
    }

    public void select(FileNode fileNode) {
        // A null node leaves the chooser's property unchanged instead of clearing it.
        if(fileNode == null){
            return;
        }

        Element root = FileHelper.readXmlGz(fileNode.file);

        chooser.fileProperty.set(root);
    }

    @Override
    public void set(Object value){
        select((FileNode) value);
    }
}
