/*
 * Map codec whose entry values are EventMaps loaded from XML, one per ParameterControl key. Each
 * EventMap receives a flag that is true when the model's current pattern is some other controller.
 * After reading, a controller that is not current appends to the model's pieces every mapped
 * control not already there.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Map;

import org.jdom2.Element;

// Codec for the controller's control mappings; when this controller is not
// the model's active one, mapped controls missing from the model are added.
public final class ElementTypeFactory extends MapCodec {
	public final ItemSyncController controller;

	@Override
	public Object readEntry(final Object key, final Element target) {
		return createAction((ParameterControl)key, target);
	}

	public EventMap createAction(final ParameterControl event, final Element socketData) {
		final EventMap differs = new EventMap(controller.model.currentPattern.get() != controller, event.settings, controller.options);
		differs.loadFromElement(socketData);
		return differs;
	}

	public ElementTypeFactory(final ItemSyncController genericManager, final String string, final Map treeSet, final XmlConverter converter,
			final XmlConverter xmlDeserializer) {
		super(string, treeSet, converter, xmlDeserializer);
		controller = genericManager;
	}

	@Override
	public void afterRead() {
		if (controller.model.currentPattern.get() == controller) return;

		// Membership uses equals with a full scan of pieces for each key, so cost grows with keys
		// times pieces; a control already present keeps its position.
		final Iterator keyIterator = controller.mapping.keySet().iterator();
		while (keyIterator.hasNext()) {
			final ParameterControl control = (ParameterControl)keyIterator.next();

			final Iterator pieceIterator = controller.model.pieces.iterator();
			boolean contains = false;
			while (pieceIterator.hasNext()) {
				if (control.equals((ParameterControl)pieceIterator.next())) {
					contains = true;
					break;
				}
			}
			if (!contains) controller.model.pieces.add(control);
		}
	}

}
