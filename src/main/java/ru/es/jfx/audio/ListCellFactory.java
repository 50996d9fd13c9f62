/*
 * ListView cell factory in which each call builds a new ImageItemCell and hands it this factory,
 * which carries the converter and transformer given at construction.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.Transformer4;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;
import javafx.util.StringConverter;

final class ListCellFactory implements Callback
{
	final StringConverter converter;
	final Transformer4 transformer;

	@Override
	public Object call(Object aObject)
	{
		return createCell((ListView)aObject);
	}

	public ListCell createCell(ListView aList)
	{
		return new ImageItemCell(this);
	}
	ListCellFactory(StringConverter aConverter, Transformer4 aTransformer)
	{
		converter = aConverter;
		transformer = aTransformer;
	}

}
