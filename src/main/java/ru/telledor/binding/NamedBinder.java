/*
 * Shared property that loads and saves itself as a named child element of an owning XmlBinder.
 */
package ru.telledor.binding;

import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.XmlSerializable2;

import org.jdom2.Element;

public abstract class NamedBinder extends SharedProperty implements XmlSerializable2 {
	final XmlBinder owner;
	String tagName;

	@Override
	public abstract void loadFromElement(Element e);
	@Override
	public abstract Element createElement(String n);

	public NamedBinder(XmlBinder ownerBinder, Object vDefault, String tn) {
		super(vDefault);
		owner = ownerBinder;
		tagName = tn;
		// Must follow the tagName assignment, because addChild reads xmlName() to pick the child
		// tag.
		ownerBinder.addChild(this);
	}
	
	@Override
	public String xmlName() {
		return tagName;
	}
}
