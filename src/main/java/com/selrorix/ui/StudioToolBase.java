package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.XmlBinder;

/**
 * Abstract base class for studio tool implementations bound to the main window.
 */
abstract public class StudioToolBase extends XmlBinder
{
	public MainWindow window;

	public StudioToolBase(MainWindow _window)
	{
		window = _window;
	}

	abstract public String getTitle();
	abstract public String build(StudioParam param);
	abstract public void build(SelectionController selection);

	public String hintFor(StudioParam param) {
		return build(param);
	}
}
