/*
 * Serializes a Map to and from JDOM elements, handing each key and value to its own XmlConverter.
 * createElement writes one pair child per entry holding the converted key and value, and
 * loadFromElement clears the map and rebuilds it from those pair children before calling
 * afterRead. Subclasses can override readEntry and afterRead to change how values are read and
 * what happens after loading.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Map;

import org.jdom2.Element;

public class MapCodec implements XmlSerializable2 {

	public Map map;
	public String elementName;
	public XmlConverter keyCodec, valueCodec;

	@Override
	public String xmlName() {

		return elementName;
	}

	public MapCodec(String name, Map map, XmlConverter keyCodec, XmlConverter valueCodec) {
		elementName = name;
		this.map = map;
		this.keyCodec = keyCodec;
		this.valueCodec = valueCodec;
	}

	@Override
	public Element createElement(String name) {

		Element pane = new Element(name);

		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Element pair = new Element(StringPair.decode(""));
			Element cache = null;
			try {
				cache = keyCodec.toXml(entry.getKey(), SpectrumWindow.decode(""));
			} catch (Exception exception) {
				exception.printStackTrace();
				AppLog.logError(StringPair.decode(""));
				continue;
			}
			// A null result counts as a failed conversion, so the entry is logged with this
			// codec's element name and skipped. A pair is added to pane only when both the key and
			// the value convert.
			if (cache == null) {
				AppLog.logError(SpectrumWindow.decode("") + xmlName());
				continue;
			}
			pair.addContent(cache);
			cache = valueCodec.toXml(entry.getValue(), StringPair.decode(""));
			if (cache == null) {
				AppLog.logError(SpectrumWindow.decode("") + xmlName());
				continue;
			}
			pair.addContent(cache);
			pane.addContent(pair);
		}

		return pane;
	}

	@Override
	public void loadFromElement(Element parent) {

		// Clearing first means the map holds only what parent contains, so a parent with no pair
		// children leaves the map empty.
		map.clear();

		for (Iterator iterator = parent.getChildren(SpectrumWindow.decode("")).iterator(); iterator.hasNext();) {

			Element element = (Element) iterator.next();
			Object cache = null;

			Element keyElement = element.getChild(StringPair.decode(""));
			Element valueElement = element.getChild(SpectrumWindow.decode(""));

			// Pairs whose key decodes to null, or whose value readEntry returns as null, are
			// dropped and never reach the map.
			cache = keyCodec.fromXml(keyElement);

			if (cache == null) {
				continue;
			}

			Object valueCache = readEntry(cache, valueElement);
			if (valueCache == null) {
				continue;
			}

			map.put(cache, valueCache);
		}

		afterRead();
	}

	// Hook called once all entries have been read.
	public void afterRead() {

	}

	/**
	 * Receives the decoded key so a subclass can read the value per key; by default the key is
	 * ignored.
	 */
	public Object readEntry(Object key, Element valueElement) {

		return valueCodec.fromXml(valueElement);
	}
}
