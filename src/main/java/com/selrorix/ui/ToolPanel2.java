/*
 * Builds the window's tool items and collects them into two lists, all layers and visible layers,
 * each added as an XML child. Several final fields alias the same items: mainTarget and
 * rangeSelect are the header, pianoTarget and startX the controller, and barTarget and loopTarget
 * the helper. The two choice parameters are built from the first entry of each list, so the panels
 * must be added before them. The panel registers itself with the current settings as the last step
 * of construction.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.AbstractChoiceParameter;
import ru.telledor.binding.XmlBinder;

public final class ToolPanel2 extends XmlBinder {
	public final HeaderBar header;
	public final ControllerLane controller;
	public final SimpleChoiceModel choice;
	public final ToolbarItem toolbar;
	public final SettingsItem settings;
	public final ToolSelector helper;
	public final AbstractChoiceParameter parameter;
	public final AbstractChoiceParameter layoutParameter;
	public final StudioToolBase mainTarget, pianoTarget, barTarget, loopTarget, toggleTarget;
	public final SettingsItem selectTarget;
	// the arranger's tool in use, its range selection tool and its pen
	public final AbstractChoiceParameter current;
	public final StudioToolBase rangeSelect, startX;
	// the tasks the device menus run for MIDI effects, instruments and audio effects
	public RunnableTask clipboard, editor, history;
	public ObservableList<StudioToolBase> layers = FXCollections.observableArrayList();
	public ObservableList<StudioToolBase> visibleLayers = FXCollections.observableArrayList();

 public ToolPanel2(MainWindow window) {

		header = new HeaderBar(window);
     controller = new ControllerLane(window);
     choice = new SimpleChoiceModel(window);
     settings = new SettingsItem(window);
     helper = new ToolSelector(window);
     toolbar = new ToolbarItem(window);
     mainTarget = header;
     selectTarget = settings;
     pianoTarget = controller;
     barTarget = loopTarget = helper;
     toggleTarget = toolbar;
     // The controller goes first, so it is entry 0 of both lists; choice and toolbar join the
     // layer list only.
     addPanel(controller, true, true);
     addPanel(header, true, true);
     addPanel(choice, true, false);
     addPanel(toolbar, true, false);
     
     parameter = new ChoicePanel(this, layers.get(0), Deobfuscator.text(""));
     
     layoutParameter = new ListBackedView(this, (StudioToolBase) visibleLayers.get(0), ItemPool.text(""));
     // current and layoutParameter are one object.
     current = layoutParameter;
     startX = controller;
     rangeSelect = header;

     ru.es.SelrorixStudio.Settings.current().register(this);
	}

	// the editors' tool in use
	public Object getActive() {
		return parameter.get();
	}

	/**
	 * The flags choose which lists get the panel; it always becomes a child.
	 */
	public void addPanel(StudioToolBase panel, boolean l0, boolean vl0) {
		if ( l0 ) {
			layers.add(panel);
		}
		if ( vl0 ) {
			visibleLayers.add(panel);
		}
		addChild(panel);
	}

	@Override
	public String getTagName() {
		return ItemPool.text("");
	}
}
