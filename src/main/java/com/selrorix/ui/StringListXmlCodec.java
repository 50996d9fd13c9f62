/*
 * Writes a channel item's values list to an XML element with one child per value, each value held
 * in a single attribute, and reads such children back into the list.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class StringListXmlCodec implements XmlSerializable2 {
    public final ChannelItem channel;

    @Override
    public String xmlName() {
        return BooleanBufferCache.text("");
    }

    @Override
    public void loadFromElement(Element node) {
        // Loading appends to values without clearing it first, so loading twice duplicates the
        // entries, and a child without the attribute adds null.
        for (Element child : node.getChildren(ProjectTools.text(""))) {
            channel.values.add(child.getAttributeValue(BooleanBufferCache.text("")));
        }

    }

    @Override
    public Element createElement(String nodeName) {
        Element _this = new Element(nodeName);
        for (Object value : channel.values) {
            Element current = new Element(ProjectTools.text(""));
            // Each value is cast to String, so a non-String entry throws ClassCastException while
            // the element is being built.
            current.setAttribute(BooleanBufferCache.text(""), (String) value);
            _this.addContent(current);
        }
        return _this;
    }

    public StringListXmlCodec(ChannelItem channel) {
        this.channel = channel;
    }
}
