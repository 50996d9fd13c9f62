/*
 * Converts XML elements to ItemSyncController items of one ItemGroup and back; writing delegates
 * to the item's own createElement.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementWrapper implements XmlConverter {
public final ItemGroup group;
public ElementWrapper(ItemGroup group) {
this.group = group;
}
@Override
public ItemSyncController fromXml(Element element) {
return new ItemSyncController(element, this.group, false);
}
public Element write(ItemSyncController item, String name) {
return item.createElement(name);
}
@Override
public Element toXml(Object item, String name) {
return this.write((ItemSyncController)item, name);
}
}
