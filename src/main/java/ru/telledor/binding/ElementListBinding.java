/*
 * Deprecated XML binding for a caller-owned list of serializable objects, added to its owner's
 * children on construction. writeXml refills the list from the element's children named
 * elementName using the serializer function. readXml appends one child element per list item.
 */
package ru.telledor.binding;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.FunctionBase;
import com.selrorix.ui.GainProcessor;
import com.selrorix.ui.ObservableWatcher;
import com.selrorix.ui.XmlSerializable;
import com.selrorix.ui.XmlSerializable2;

import java.util.LinkedList;
import java.util.List;

import org.jdom2.Element;

@Deprecated
public final class ElementListBinding implements XmlSerializable {
    final XmlBinder owner;
    List elements;
    public String elementName;
    public FunctionBase serializer;

    public ElementListBinding(XmlBinder owner, List elements, String elementName, FunctionBase serializer) {
        this.owner = owner;

        this.elementName = "";
        this.elements = elements;
        this.elementName = elementName;
        this.serializer = serializer;

        // The owner's children list is created on first use.
        if (owner.children == null) {
            owner.children = new LinkedList<>();
        }
        owner.children.add(this);

    }

    @Override
    public void writeXml(Element element) {
        if (owner.isDebug()) {
            AppLog.logError(ObservableWatcher.decode(""));
        }
        // Clears the list first, so earlier contents are lost even if no child parses.
        elements.clear();
        List<Element> elementList = element.getChildren(elementName);
        for (Element e : elementList) {
            XmlSerializable2 serializable2;
            try {
                if (owner.isDebug()) {
                    AppLog.logError(GainProcessor.decode("") + elementName);
                }
                serializable2 = (XmlSerializable2) serializer.apply(new Element[] {e});
                // Null results are skipped. An exception from one child is printed and that child
                // is skipped, while the rest still load.
                if (serializable2!=null) {
                    elements.add(serializable2);
                }

            } catch (Exception serializeException) {
                serializeException.printStackTrace();
            }
        }

    }

    @Override
    public void readXml(Element element) {
        // Every item must be an XmlSerializable2, or the cast throws.
        for (XmlSerializable2 serializable2 : (List<XmlSerializable2>) elements) {
            element.addContent(serializable2.createElement(elementName));
        }
    }

    @Override
    public String getTagName() {
        return elementName;
    }
}
