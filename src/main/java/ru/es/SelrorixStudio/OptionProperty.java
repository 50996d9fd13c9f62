/*
 * Binds a BoundedHistoryBuffer to XML. Loading passes the text of each child element through the
 * VarargsInvoker parser and replaces the buffer's contents in a single setAll. Saving writes one
 * child element per buffer item, with the item as its text.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.BoundedHistoryBuffer;
import com.selrorix.ui.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

import ru.telledor.binding.NamedBinder;
import ru.telledor.binding.XmlBinder;

public final class OptionProperty extends NamedBinder {
	final VarargsInvoker parser = new VarargsInvoker(this);

	public OptionProperty(XmlBinder owner, BoundedHistoryBuffer buffer, String name) {
		super(owner, buffer, name);
	}

	@Override
	public void loadFromElement(Element e) {
		List items = new ArrayList();
		for (Element entry : e.getChildren(StringDecoder.decode(""))) {
			items.add(this.parser.apply(new String[] { entry.getText() }));
		}
		((BoundedHistoryBuffer) get()).setAll(items);
	}

	@Override
	public Element createElement(String n) {
		Element root = new Element(n);
		for (Object item : ((BoundedHistoryBuffer) get()).toCollection()) {
			// Each item is cast to String, so a buffer holding other types throws
			// ClassCastException here.
			root.addContent(new Element(StringDecoder.decode("")).setText((String) item));
		}
		return root;
	}
}
