/*
 * Converts track ids to and from XML elements that carry the id in an attribute. fromXml returns
 * the id only when the group's project context finds a track for it; otherwise it logs the id and
 * returns null. It also returns null when the attribute is not a valid long.
 */
package com.selrorix.ui;

import org.jdom2.DataConversionException;
import org.jdom2.Element;

public final class LongXmlCodec implements XmlConverter<Long> {
    public LongXmlCodec(ItemGroup itemGroup) {
        this.group = itemGroup;
    }

    public Element toXml(Long value, String name) {
        Element element = new Element(name);
        element.setAttribute(DragValueControl.decode(""), "" + value);
        return  element;
    }

    @Override
    public Long fromXml(Element element) {
        try {
            long id = element.getAttribute(LocalizerCore.decode("")).getLongValue();
            if ( group.project.context.findTrack(id) != null ) {
                return  id;
            }
            AppLog.logError(DragValueControl.decode("") + id);
            return  null;
        } catch (DataConversionException e) {
            e.printStackTrace();
        }
        return null;
    }


    public final ItemGroup group;
}
