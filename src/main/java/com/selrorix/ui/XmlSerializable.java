/*
 * Contract for objects that read themselves from, and write themselves to, a JDOM element under a
 * named tag.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public interface XmlSerializable {
    void readXml(Element el);

    void writeXml(Element el);

    String getTagName();
}
