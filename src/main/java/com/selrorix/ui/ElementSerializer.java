/*
 * Saves and restores the label list as XML: loading is passed to Labels2, and saving builds one
 * element holding each current item's XML form.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementSerializer implements XmlSerializable2 {
    public final Labels2 labels;
    public final ru.es.SelrorixStudio.MainWindow context;

    public ElementSerializer(Labels2 labels, ru.es.SelrorixStudio.MainWindow context) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public void loadFromElement(Element el) {
        labels.loadElement(el);
    }

    @Override
    public Element createElement(String modelName) {
        // The element name comes from a fixed decoded string, so modelName is not used; every
        // current item must be a SlotItem or the cast fails.
        Element elem = new Element(ViewUtils.decode((Object) ""));
        for (Object item : labels.getCurrentItems()) {
            elem.addContent(((SlotItem) item).toXml(StringCodec.decode("")));
        }
        return elem;
    }

    @Override
    public String xmlName() {
        return StringCodec.decode("");
    }
}
