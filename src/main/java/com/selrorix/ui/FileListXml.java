/*
 * Writes a collection of File objects into a JDOM element with one child entry per file, storing
 * each file's absolute path as an attribute, and reads such an element back into the same
 * collection. The collection and its fallback defaults are kept by reference, so loading changes
 * the caller's collection. If loading leaves the collection empty, the defaults are added.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import org.jdom2.Element;

public final class FileListXml implements XmlSerializable2 {
   public Collection files;
   public String name;
   public Collection defaultFiles;

   @Override
   public String xmlName() {
      return this.name;
   }

   @Override
   public Element createElement(String tagName) {
      Element root = new Element(tagName);
      Iterator iterator = this.files.iterator();

      while(iterator.hasNext()) {
         File file = (File)iterator.next();
         Element entry = new Element(ModuleRenderer.decode(""));
         root.addContent(entry);
         entry.setAttribute(MathUtils.decode(""), file.getAbsolutePath());
      }

      return root;
   }

   @Override
   public void loadFromElement(Element element) {
      Iterator iterator = element.getChildren(ModuleRenderer.decode("")).iterator();

      while(iterator.hasNext()) {
         Element entry = (Element)iterator.next();
         this.files.add(new File(entry.getAttributeValue(MathUtils.decode(""))));
      }

      // Loading appends and never clears first, so the defaults apply only if the collection was
      // empty before and the element had no entries.
      if (this.files.isEmpty()) {
         this.files.addAll(this.defaultFiles);
      }

   }

   public FileListXml(Collection files, String name, Collection defaultFiles) {
      this.name = name;
      this.files = files;
      this.defaultFiles = defaultFiles;
   }
}
