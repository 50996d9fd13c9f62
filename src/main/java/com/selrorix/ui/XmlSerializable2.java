/*
 * Describes objects stored as JDOM elements. By default they are saved and report version 0.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public interface XmlSerializable2 {

    Element createElement(String name);
    default boolean isSaved() { return true; }
    default int getVersion() { return 0; }
    String xmlName();
    void loadFromElement(Element e);

}
