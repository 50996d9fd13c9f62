/*
 * Stores a string collection in XML as one child element per string, each holding its string in an
 * attribute. Loading reads those children back and adds their attribute values to the same
 * collection.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;

import org.jdom2.Element;

public final class StringListSetting implements XmlSerializable2 {
   public String name;
   public Collection values;

   public StringListSetting(Collection values, String name) {
      this.name = name;
      this.values = values;
   }

   @Override
   public String xmlName() {
      return this.name;
   }

   @Override
   public void loadFromElement(Element atr) {
      Iterator iterator = atr.getChildren(EqualizerSettings.decode("")).iterator();

      while(iterator.hasNext()) {
         Element e = (Element)iterator.next();
         this.values.add(e.getAttributeValue(SmoothedValue.decode("")));
      }

   }

   @Override
   public Element createElement(String tagName) {
      Element atr = new Element(tagName);
      Iterator iterator = this.values.iterator();

      while(iterator.hasNext()) {
         String s = (String)iterator.next();
         Element e = new Element(EqualizerSettings.decode(""));
         atr.addContent(e);
         e.setAttribute(SmoothedValue.decode(""), s);
      }

      return atr;
   }
}
