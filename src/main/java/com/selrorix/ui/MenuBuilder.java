/*
 * Builds a panel of controls for the selected MIDI output from the settings text of its device.
 * execute clears the container, splits that text into entries and finds the matching parameter
 * control for each. An entry with only a name and a title gets a plain control panel, while one
 * listing value/label pairs gets a slider that shows the label for each value. Parse problems go
 * to the host's alerts, and an exception stops the remaining entries. addMenuSelector turns a
 * similar text into a drop-down of numbered items, optionally grouped into submenus, that feed a
 * ValueSetter.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javafx.beans.property.Property;
import javafx.geometry.Side;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import ru.es.jfx.audio.ControlPanel;

public final class MenuBuilder extends RunnableTask {
	public final ToolPanel panel;
	public final VBox container;

	/**
	 * Adds to whatever list it is given, so the same helper fills both the top level and a
	 * submenu's items.
	 */
	private void addItem(List items, String text, int value, ValueSetter valueSetter) {
		ActionMenuItem item = new ActionMenuItem(
				text, new SetValueTask(this, valueSetter, value)
		);
		items.add(item);
	}
	public MenuBuilder(ToolPanel panel, VBox box) {
		this.panel = panel;
		this.container = box;
	}
	private void addMenuSelector(final String title, final Pane controlPanel, String optionsStr, Property property, final ValueSetter setter) {
		// valueMap, keyed by integer code, goes to the property listener created below, tying
		// later property changes to the shown choice.
		HashMap<Integer, String> valueMap = new HashMap<Integer, String>();
		List<MenuItem> menuItems = new ArrayList<MenuItem>();
		// First pass: each line holding the separator is split into a key and a label. Lines that
		// don't give exactly two tokens are skipped, and a non-numeric key throws
		// NumberFormatException.
		StringTokenizer optionTokens = new StringTokenizer(optionsStr, System.lineSeparator());
		while (optionTokens.hasMoreTokens()) {
			String nextOption = optionTokens.nextToken();
			if (!nextOption.contains(Delimiters.decode(""))) continue;
			StringTokenizer valueToken = new StringTokenizer(nextOption, LimitedSetMap.decode(""));
			if (valueToken.countTokens() != 2) continue;
			int key = Integer.parseInt(valueToken.nextToken().trim());
			String value = valueToken.nextToken();
			valueMap.put(key, value);
		}
		// Second pass over the whole text builds the menu items themselves, independently of
		// valueMap.
		StringTokenizer tokenizer = new StringTokenizer(optionsStr, Delimiters.decode(""));
		while (tokenizer.hasMoreTokens()) {
			String strItem = tokenizer.nextToken();
			// Chunks containing this separator become a submenu named by their first token. Other
			// chunks put their items straight into the top level.
			if (strItem.contains(LimitedSetMap.decode(""))) {
				StringTokenizer groupTokens = new StringTokenizer(strItem, Delimiters.decode(""));
				String groupName = groupTokens.nextToken();
				strItem = groupTokens.nextToken();
				Menu menu = new Menu(groupName);
				menuItems.add(menu);
				StringTokenizer tok2 = new StringTokenizer(strItem, LimitedSetMap.decode(""));
				while (tok2.hasMoreTokens()) {
					String nextMenuItem = tok2.nextToken().trim();
					nextMenuItem = nextMenuItem.replace(System.lineSeparator(), "");
					if (nextMenuItem.isEmpty()) continue;
					// Each item must split into a number and a label. Shorter ones are logged and
					// skipped, and a leading separator on the label is dropped.
					String[] data = nextMenuItem.split(Delimiters.decode(""));
					if (data.length <= 1) {
						AppLog.logError(LimitedSetMap.decode("") + data);
						continue;
					}
					if (data[1].startsWith(Delimiters.decode(""))) {
						data[1] = data[1].substring(1);
					}
					addItem(menu.getItems(), data[1], Integer.parseInt(data[0]), setter);
				}
			} else {
				StringTokenizer tok2 = new StringTokenizer(strItem, LimitedSetMap.decode(""));
				while (tok2.hasMoreTokens()) {
					String nextMenuItem = tok2.nextToken().trim();
					nextMenuItem = nextMenuItem.replace(System.lineSeparator(), "");
					if (nextMenuItem.isEmpty()) continue;
					String[] data = nextMenuItem.split(Delimiters.decode(""));
					if (data.length <= 1) {
						AppLog.logError(LimitedSetMap.decode("") + data);
						continue;
					}
					if (data[1].startsWith(Delimiters.decode(""))) {
						data[1] = data[1].substring(1);
					}
					addItem(menuItems, data[1], Integer.parseInt(data[0]), setter);
				}
			}
		}
		MenuButton menuCombo = new MenuButton(5, Side.BOTTOM, false, menuItems);
		menuCombo.setStyle(LimitedSetMap.decode(""));
		property.addListener(new RunLaterChangeListener(this, true, valueMap, menuCombo));
		final VBox itemContainer = new VBox(4);
		itemContainer.getChildren().add(new StyledLabel(title, CaseMode.HEADER));
		itemContainer.getChildren().add(menuCombo);
		// A large max width lets the button stretch to its VBox's width instead of keeping its
		// preferred size.
		menuCombo.setMaxWidth(999);
		controlPanel.getChildren().add(itemContainer);
	}
	@Override
	public void execute() throws Exception {

		// Clearing first makes every run rebuild the panel from scratch, so repeated runs don't
		// stack duplicate controls.
		container.getChildren().clear();
		// The chain of casts throws ClassCastException if the selection or device reference holds
		// another type.
		final String commands = (String) ((StudioSettings)(((MidiOutput) panel.selected.getValue()).deviceRef.get())).bodyText.get();
		StringTokenizer tok = new StringTokenizer(commands, Delimiters.decode(""));
		while (tok.hasMoreTokens()) {
			String entry = tok.nextToken();
			if (entry.isEmpty()) continue;
			StringTokenizer tUnit = new StringTokenizer(entry, LimitedSetMap.decode(""));
			String paramName, paramTitle;
			// An entry needs at least a name and a title. Anything shorter is skipped silently.
			if (tUnit.countTokens() < 2) continue;
			paramName = tUnit.nextToken();
			paramTitle = tUnit.nextToken();
			try {
				// The name is parsed into a MidiCommand, which is used to look up the control
				// already on the panel.
				MidiCommand command = new MidiCommand(paramName);
				ParameterControl param = panel.findControl((MidiPatchMessage) command);
				if (tUnit.countTokens() == 0) {
					/* no value list: a plain control for the parameter*/
					final ControlPanel controlPanel = new ControlPanel(param);
					controlPanel.setStyle(Delimiters.decode(""));
					container.getChildren().add(controlPanel);
					continue;
				}
				Map<Float, String> indexMap = new HashMap<Float, String>();
				// Pairs are gathered by looping with continue. The first option that is not a
				// pair, or the end of the tokens, ends gathering. For example, pairs 0 → Off and
				// 127 → On leave two float keys and give one slider, while no pairs give none.
				while (true) {
					if (tUnit.hasMoreTokens()) {
						String option = tUnit.nextToken();
						// An option beginning with a three-character marker carries a numeric type
						// id after the other separator.
						if (option.trim().substring(0, 3).equalsIgnoreCase(LimitedSetMap.decode(""))) {
							StringTokenizer optTok = new StringTokenizer(option, Delimiters.decode(""));
							optTok.nextToken();// type
							int id = Integer.parseInt(optTok.nextToken().trim());
							String valueNames;
							// Only ids 1 and 2 are accepted; any other id is reported together
							// with the device title.
							if (id <= 0 || id > 2) {// parameter type
								valueNames = ((StudioSettings)(((MidiOutput) panel.selected.getValue()).deviceRef.get())).getTitle();
								panel.host.alerts.showError(
										LimitedSetMap.decode("") + valueNames,
										Delimiters.decode("") + id
								);
							} else {
								String tooltip = ((StudioSettings)(((MidiOutput) panel.selected.getValue()).deviceRef.get())).comment;
								if (id == 2) {
									valueNames = ((StudioSettings)(((MidiOutput) panel.selected.getValue()).deviceRef.get())).notes;
								}
							}
						} else if (option.trim().isEmpty()) continue;
						else {
							StringTokenizer level = new StringTokenizer(option, LimitedSetMap.decode(""));
							// An option that splits into exactly two tokens becomes a float key
							// and a label. Any other shape is reported with the parameter's title,
							// name and the option text.
							if (level.countTokens() == 2) {
								indexMap.put(Float.parseFloat(level.nextToken().trim()), level.nextToken());
								continue;
							}
							final String title = ((StudioSettings)(((MidiOutput) panel.selected.getValue()).deviceRef.get())).getTitle();
							panel.host.alerts.showError(
									Delimiters.decode("") + title,
									LimitedSetMap.decode("") + paramTitle + Delimiters.decode("") + paramName + LimitedSetMap.decode("") + option
							);
						}
					}
					if (indexMap.isEmpty()) break;
					// The same indexMap goes to both the label converter and the slider, which is
					// bound to the control's level.
					ConvertedPropertyControl valueChecker = new FloatSliderConverter(this, param.level, new FloatLabelConverter(this, indexMap), indexMap, param);
					final VBox itemContainer = new VBox(4);
					itemContainer.getChildren().add(new StyledLabel(paramTitle, CaseMode.HEADER));
					itemContainer.getChildren().add(valueChecker);
					valueChecker.setMaxWidth(999);
					container.getChildren().add(itemContainer);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				panel.host.alerts.showError(
						Delimiters.decode("") + ((StudioSettings)(((MidiOutput) panel.selected.getValue()).deviceRef.get())).getTitle(),
						LimitedSetMap.decode("") + paramTitle + Delimiters.decode("") + paramName
				);
				break;
			}
		}
	}


}
