/*
 * Builds the arrangement panel's state from a MainWindow: a RangeValue's scale and value are bound
 * both ways to the toolbar zoom and scroll, its max follows widthProperty, and the panel registers
 * itself as the window's current panel. One ReloadTask3 instance serves as both refreshTask and
 * refresher. It runs when refreshObservable fires its callbacks, when the session position
 * changes, and on every twentieth tick. Width and height start at 960 and 192 and are read back as
 * ints.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.scene.layout.Pane;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.XmlBinder;

public final class PanelController extends XmlBinder {
	
	public final MainWindow app;

	public final ItemGroup group;

	
	public DeferredObservable refreshObservable = 
	new DeferredObservable();
	
	public final RangeValue rangeValue;
	public RunnableTask refreshTask;
	public RunnableTask refresher;
	public final SharedProperty cursorPosition;
	public final FocusableControl keyHandler = new FocusableControl();
		
	// the length of the arrangement in ticks
	public int getFrameCount() {
		// The property must hold an Integer; a null or another type fails on the cast or unboxing.
		return (Integer) widthProperty.get();
	}

	public int getHeight() {
		return (Integer) heightProperty.get();
	}
	
	public SharedProperty 
		widthProperty,
		heightProperty = new SharedProperty(192)
		;
		
	public PanelController(final MainWindow win) {

		widthProperty = new SharedProperty(960);
		this.app = win;
		
		group = new ItemGroup(this.app);
		
		((ItemGroup) this.group).active = false;

		rangeValue = new RangeValue();
		
		this.rangeValue.range.scale.bindBidirectional(win.toolbar.
				zoom);
						
		this.rangeValue.range.value.bindBidirectional(win.toolbar.
				scroll);
		
		// The scroll range's max tracks the width, for example 960 until widthProperty changes.
		this.rangeValue.range.max.bind(widthProperty);
		
		this.rangeValue.range.increment.setValue(1);
		
		heightProperty.addListener(new ZoomChangeListener(this, true));
		
		refreshTask = new ReloadTask3(this, win);
		refresher = refreshTask;
		
		win.getSession().sizeProperty.addListener(
						new RunnableInvalidationListener(this));		
		
		win.sessionState.addOrdered(new AppActionTask(this, win));
		
		refreshObservable.addCallback(refreshTask);

		cursorPosition = win.getSession().positionProperty;
		win.getSession().positionProperty.addListener((InvalidationListener) (o) ->

		{

			refreshTask.run();

		});
		
		win.ticks.subscribe(t -> {

			// Only ticks divisible by 20 refresh, for example 0, 20 and 40, which limits refreshes
			// during playback ticks.
			if (((Integer) t).intValue() % 20 == 0) {
				refreshTask.run();
			}

		});
		
		win.setCurrentPanel(this);
	}
	
	// the space below the last track
	public void bindBottom(Pane pane) {
		// The binding recomputes from getHeight whenever heightProperty changes, so the pane's
		// minimum height follows it.
		pane.minHeightProperty().bind(Bindings.createDoubleBinding(() -> (double) getHeight(), heightProperty));
	}

	@Override
	public String getTagName() {
		return EffectsDialog.text("");
	}

	@Override
	public Element createElement(String name) {
		
		return new Element(name);
	}

	@Override
	public void readXml(Element element) {
		
	}
	
}
