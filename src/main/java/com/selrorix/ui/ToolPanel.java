/*
 * Ties a set of parameter controls to a selected MIDI output and port, builds the panel's JavaFX
 * view and menu item lists, and keeps two timestamped histories of command lists. setControlValue
 * sends one MidiCommand to the selected output, while paint and onParameterChanged route a value
 * into the owning session. applySettings validates first and then sends every control's current
 * level in one batch. recordHistory writes to the session's automationMap and recordSnapshot to
 * the panel's own history map, both capped at ten entries. The selected property drives the name,
 * the control list, the port labels and change notification.
 */
package com.selrorix.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.ShapeIcons;

public final class ToolPanel extends AudioNode implements Painter2, Indexed
{
	public MidiDeviceBase menu;
	public Map history;
	public MainWindow host;
	/**
	 * This list is static, so every ToolPanel instance shares it; each createContent call attaches
	 * its own listener to it.
	 */
	public static final ObservableList items = FXCollections.observableList(new FastTable());
	public Property selected;
	public Property editing;
	public AudioTrack owner;
	/**
	 * Port index, starting at 0; getIndex and getDepth both read it, and the port spinner in
	 * createContent edits it directly.
	 */
	public ParameterProperty index = new ParameterProperty(this, 0, TextStore.text(""));
	public ManagedProperty name;

	/**
	 * Returns a new list on each call, in menu order: five entries, a separator, two entries, a
	 * separator, then three entries.
	 */
	public List buildContextItems() {
		List items = new FastTable();
		
		items.add(new ActionMenuItem(TextPool.text(""), new ImportAction(this)));
		items.add(new ActionMenuItem(TextStore.text(""), new ExportAction(this)));
		items.add(new ActionMenuItem(TextPool.text(""), new SaveAction(this)));
		items.add(new ActionMenuItem(TextStore.text(""), new SaveAsAction(this)));
		items.add(new ActionMenuItem(TextPool.text(""), new RenameDialogTask(this)));
		items.add(new SeparatorMenuItem());
		items.add(new ActionMenuItem(TextStore.text(""), new ActivityUpdateTask(this)));
		items.add(new ActionMenuItem(TextPool.text(""), new PreviewRefreshTask(this)));
		items.add(new SeparatorMenuItem());
		items.add(new ActionMenuItem(TextStore.text(""), new OpenAction(this)));
		items.add(new ActionMenuItem(TextPool.text(""), new PanelReloadTask(this)));
		items.add(new ActionMenuItem(TextStore.text(""), new ApplyTask2(this)));

		return items;
	}

	public List buildMenuItems() {
		List items = new FastTable();
		items.add(new ActionMenuItem(TextStore.text(""), new ListAction(this)));
		items.add(new ActionMenuItem(TextPool.text(""), new ListRefreshTask(this)));
		items.add(new ActionMenuItem(TextStore.text(""), new RunAction(this)));
		return items;
	}

	/**
	 * Scans every key for the largest, which is the most recent recordHistory timestamp; for
	 * example, keys 100, 250 and 180 give the list stored under 250. An empty map gives null
	 * rather than an empty list.
	 */
	public List latestHistory()
	{
		ObservableMap data = this.owner.session.automationMap;
		if (data.size() == 0) return null;
		
		long latest = Long.MIN_VALUE;
		for (Long key : (Set<Long>)data.keySet())
		{
			if (key > latest) latest = key;
		}			
		return (List)data.get(latest);			
	}	

	/**
	 * Same largest-key scan as latestHistory, but over the panel's own history map; callers must
	 * handle the null returned when it is empty.
	 */
	public List latestEntries()
	{
		if (this.history.size() == 0) return null;
		
		long latest = Long.MIN_VALUE;
		for (Long key : (Set<Long>)this.history.keySet())
		{
			if (key > latest) latest = key;
		}			
		return (List)this.history.get(latest);			
	}	
	
	@Override
	public ParameterControl findControl(MidiPatchMessage key)
	{
		// A control already in controls is returned as is; on a miss a fresh FloatParameter is
		// built on every call, and this method does not add it to controls.
		ParameterControl control = (ParameterControl)this.controls.get(key);
		if (control == null)
		{
			double max = 127d;
			// Keys whose getType() is 3 get a range of 0 to 16383 (0x3fff, a 14-bit maximum);
			// every other key gets 0 to 127.
			if (key.getType() == 3) max = (double)0x3fff;
			
			SharedProperty value = new SharedProperty(key.toString());
			// When the selected output's device settings already hold a property for this key,
			// that shared property is reused, so the control edits the stored value; otherwise a
			// new property named by key.toString() is used.
			if (this.selected.getValue() != null && ((StudioSettings)((MidiOutput)this.selected.getValue()).deviceRef.get()).properties.containsKey(key))
			{
				value = (SharedProperty)((StudioSettings)((MidiOutput)this.selected.getValue()).deviceRef.get()).properties.get(key);
			}
			// The model runs from 0 to the chosen max in steps of 1.
			ParameterModel model = new ParameterModel(value, 0d, max, 1d, Converters.createConverter("", 0));
			control = new FloatParameter(this, this, key, model, 0f);
		}
		return control;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows an alert and returns false;
	 * the port checks apply only when writable is true.
	 */
	public boolean validate(boolean writable)
	{
		if (this.selected.getValue() == null)
		{
			this.host.dialogs.alert(TextStore.text(""), "");
			return false;
		}
			
		// The deviceRef check must come before the cast and portBytes call further down, which
		// would otherwise dereference null.
		if (((MidiOutput)this.selected.getValue()).deviceRef.get() == null)
		{
			this.host.dialogs.alert(TextPool.text("") + (String)((MidiOutput)this.selected.getValue()).deviceName.get(), "");
			return false;
		}	

		if (writable && ((MidiOutput)this.selected.getValue()).mainPort.get() == null)
		{
			this.host.dialogs.alert(TextStore.text(""), "");
			return false;
		}	
		

		if (((MidiOutput)this.selected.getValue()).midiDeviceProp.get() == null)
		{
			this.host.dialogs.alert(TextPool.text(""), "");
			return false;
		}
		
		// A null from portBytes for the current port index means the device has nothing for that
		// port, so writing is refused.
		if (writable && ((StudioSettings)((MidiOutput)this.selected.getValue()).deviceRef.get()).portBytes(this.getIndex()) == null)
		{
			this.host.dialogs.alert(TextStore.text(""), "");
			return false;
		}		

		
		return true;
	}
	
	/**
	 * An empty map only shows an alert and opens no window. Otherwise each entry gets a row
	 * labelled with its formatted timestamp, and a button whose handler receives that entry and
	 * the writable flag.
	 */
	private void showHistory(Map automation, boolean writable)
	{
		if (automation.isEmpty())
		{
			this.host.dialogs.alert(TextPool.text(""), "");
			return;
		}
		
		FormPanel panel = new FormPanel();
		// Rows follow the map's own iteration order; nothing here sorts them by time.
		for (Map.Entry entry : (Set<Map.Entry>)automation.entrySet())
		{
			Date recordDate = new Date((Long)entry.getKey());
			SimpleDateFormat format = new SimpleDateFormat(TextStore.text(""));
			panel.addTitledRow(format.format(recordDate), new StyledButton(TextPool.text(""), new ListEntryClickHandler(this, entry, writable)));
		}
		Stage stage = this.host.dialogs.createStage(TextStore.text(""), new Scene(panel), StageStyle.UTILITY, this.host.startupView, true);
		stage.show();
	}

	/**
	 * Static entry point to the private showHistory, so callers outside the instance can open the
	 * window.
	 */
	public static void showHistoryOf(ToolPanel panel, Map automation, boolean writable)
	{
		panel.showHistory(automation, writable);
	}
	
	/**
	 * The list also becomes the session's current midiCommands, and it is stored under the current
	 * time in milliseconds.
	 */
	public void recordHistory(List list)
	{
		ObservableMap automation = this.owner.session.automationMap;
		this.owner.session.midiCommands = list;
		// Two calls within the same millisecond share a key, so the later list replaces the
		// earlier one.
		automation.put(System.currentTimeMillis(), list);
		// keep only the ten most recent entries
		if (automation.size() > 10)
		{
			// After an insert the map holds at most eleven entries, so removing the single
			// smallest key brings it back to ten; for example, keys 1 through 11 lose key 1.
			long oldest = Long.MAX_VALUE;
			for (Long key : (Set<Long>)automation.keySet())
			{
				if (key < oldest) oldest = key;
			}			
			automation.remove(oldest);
		}
	}

	private void recordSnapshot(List list)
	{
		// Writes to the history map that the constructor registered with the MapCodec child, using
		// the same ten-entry cap as recordHistory.
		this.history.put(System.currentTimeMillis(), list);
		// keep only the ten most recent entries
		if (this.history.size() > 10)
		{
			long oldest = Long.MAX_VALUE;
			for (Long key : (Set<Long>)this.history.keySet())
			{
				if (key < oldest) oldest = key;
			}		
			this.history.remove(oldest);
		}
	}

	/**
	 * Static entry point to the private recordSnapshot.
	 */
	public static void recordSnapshotOf(ToolPanel panel, List list)
	{
		panel.recordSnapshot(list);
	}

	// sends the values the panel's controls hold now to its device
	public static void applySettings(ToolPanel panel, boolean signalNoteOn)
	{
		// validate(true) also requires a main port and port bytes for the current index before
		// anything is sent.
		if (!panel.validate(true))
			return;
		List commands = new FastTable();
		for (ParameterControl control : panel.controls.values())
		{
			// The float level is truncated to an int by the cast, so 63.9 is sent as 63.
			commands.add(new MidiCommand(control.key, (int) control.level.getFloat().floatValue()));
		}
		((MidiOutput) panel.selected.getValue()).importFiles(commands, panel, signalNoteOn, (done, message) -> {
			// The callback writes to the host log only when the import reports done as false.
			if (!done) panel.host.log.append(message, "");
		});
	}
	
	@Override
	public void onParameterChanged(ParameterControl control, float value, boolean writable, boolean reset, boolean record)
	{
		// The level is updated before the session is told, so the session sees the control already
		// holding the new value.
		control.level.setValue(value);
		this.owner.session.applyControlValue(control, value, writable, reset, record, true);
	}
	
	
	@Override
	public void paint(MidiCommand c, boolean writable, boolean reset, boolean record)
	{
		// The command must be a MidiPatchMessage, otherwise this cast throws ClassCastException.
		ParameterControl control = this.findControl((MidiPatchMessage)c);
		this.onParameterChanged(control, c.getDataValue(), writable, reset, record);
	}	
	
	@Override
	public void setCommand(MidiCommand msg)
	{
	}

	@Override
	public void setControlValue(ParameterControl control, float value)
	{
		// The superclass handles the local update first; a command goes out only when an output is
		// selected, again with the value truncated to an int.
		super.setControlValue(control, value);
		if (this.selected.getValue() != null)
		{
			MidiCommand c = new MidiCommand(control.key, (int)value);
			((MidiOutput)this.selected.getValue()).sendCommand(c, this);
		}
	}

	@Override
	public String getName()
	{
		return (String)this.name.get();
	}

	@Override
	public String getTagName()
	{
		return TextPool.text("");
	}

	@Override
	public int getDepth()
	{
		// Returns the same port index as getIndex.
		return (Integer)this.index.get();
	}

	@Override
	public int getIndex()
	{
		return (Integer)this.index.get();
	}

	/**
	 * Builds the panel's state, child nodes and listeners in an order where each step can use what
	 * the earlier steps created.
	 */
	public ToolPanel(AudioTrack track)
	{
		super(track.session.controlRegistry);
		// selected must exist before name, which is built on it, and before the addListener call
		// below.
		this.selected = new SharedProperty(null);
		this.menu = new ToolPanelMidiDevice(this, null, TextPool.text(""), new ChartEventForwarder(this));
		this.addChild(this.menu);
		this.name = new ManagedProperty(new PropertySupplier(this), this.selected);
		this.editing = new SharedProperty(null);
		// The history map is created before the MapCodec child that wraps it.
		this.history = new HashMap();
		this.addChild(new MapCodec(TextStore.text(""), this.history, new LongXmlConverter(this), new ElementListConverter(this)));
		// ToolListener is attached through the addListener override, so it fires on changes to
		// selected and index.
		this.addListener(new ToolListener(this));
		this.owner = track;
		this.host = track.session.context;
		{
			SequencerTrack session = track.session;
			this.name.addListener(new ModelListener(this, track));
			track.session.context.sessionState.addListener(new ConditionalTask(this, session, track));
		}
	}

	// The panel counts as changed when its device or its port changes.
	public void addListener(InvalidationListener listener)
	{
		this.selected.addListener(listener);
		this.index.addListener(listener);
	}

	/**
	 * Builds the scrolling control list, with no horizontal bar and content fitted to the pane's
	 * width.
	 */
	private Node createScrollPane()
	{
		ScrollPane pane = new MoveableScrollPane();
		pane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
		pane.fitToWidthProperty().setValue(true);
		VBox content = new VBox(5d);
		pane.setContent(content);
		content.setStyle(TextPool.text(""));
		ControlListBuilder builder = new ControlListBuilder(this, content);
		ChangeRunner updater = new ChangeRunner(this, true, builder);
		ListenerSwapListener task = new ListenerSwapListener(this, true, updater);
		// The chain from ProcessorBinding down to ControlListBuilder runs only on changes to
		// selected, so the content is filled once a device selection changes.
		this.selected.addListener(new ProcessorBinding(this, true, task));
		return pane;
	}
	
	/**
	 * Lays out a BorderPane: the top box holds a title, the device selector, a dialog button and
	 * the port spinner; the center holds the control list; the bottom box holds buttons and the
	 * name label.
	 */
	public Node createContent()
	{
		new BorderPane();
		BorderPane root = new BorderPane();
		
		VBox menuBox = new VBox(5d);
		menuBox.setStyle(TextStore.text(""));
		root.setTop(menuBox);
		
		VBox searchBox = new VBox(5d);
		searchBox.setStyle(TextPool.text(""));
		root.setBottom(searchBox);
		root.setCenter(this.createScrollPane());
		
		menuBox.getChildren().add(new StyledLabel(TextStore.text(""), CaseMode.PLAIN));
		
		VBox deviceSelectorBox = new VBox(5d);
		deviceSelectorBox.setStyle(TextPool.text(""));
		menuBox.getChildren().add(deviceSelectorBox);

		ListPropertyControl deviceSelector = new ListPropertyControl(this, this.selected, new NodeStringConverter2(this), true);
		deviceSelector.configure(TextStore.text(""), true, TextPool.text(""), new ShowDialogTask(this));
		deviceSelector.setStyle(TextStore.text(""));
		deviceSelectorBox.getChildren().add(deviceSelector);

		StyledButton dialogButton = new StyledButton(TextPool.text(""), new DialogOpenHandler(this));
		deviceSelectorBox.getChildren().add(dialogButton);

		HBox portBox = new HBox(5d);
		menuBox.getChildren().add(portBox);
		portBox.getChildren().add(new StyledLabel(TextStore.text(""), CaseMode.PLAIN));

		// The spinner is bound to index, so port edits reach the listeners registered through
		// addListener.
		NumberSpinner portSpinner = new NumberSpinner("", ValueFormat.INTEGER, SpinnerLayout.COMPACT, true, false, 20d, 1d, 0d, 15d, this.index);
		portSpinner.step.setValue(1);
		portSpinner.formatter.set(new IndexFormatter(this));
		portBox.getChildren().add(portSpinner);

		// port labels are refreshed whenever the selected device changes
		StyledLabel deviceInLabel = new StyledLabel("");
		StyledLabel deviceOutLabel = new StyledLabel("");
		LabelListener inListener = new LabelListener(this, true, deviceInLabel);
		LabelListener outListener = new LabelListener(this, true, deviceOutLabel);
		// Both labels and their listeners go to SelectionChangeListener, so the labels update only
		// when selected changes.
		this.selected.addListener(new SelectionChangeListener(this, inListener, outListener, deviceOutLabel, deviceInLabel));

		StyledButton button = new StyledButton(TextPool.text(""), new ClickRefreshHandler(this));
		button.setGraphic(ShapeIcons.menuIcon(Color.WHITE));
		searchBox.getChildren().add(button);

		button = new StyledButton(TextStore.text(""), Side.BOTTOM, new CollectionSupplier2(this));
		searchBox.getChildren().add(button);

		StyledLabel nameLabel = new StyledLabel("", CaseMode.UPPER);
		nameLabel.setStyle(TextPool.text(""));
		nameLabel.getStyleClass().addAll(TextStore.text(""));
		searchBox.getChildren().add(nameLabel);		
		
		StyledButton valueButton = new StyledButton(TextPool.text(""), Side.BOTTOM, new PanelItemsSupplier(this));
		searchBox.getChildren().add(valueButton);
		
		// Because items is static, each createContent call adds one more listener to the shared
		// list.
		items.addListener(new DeferredRefreshListener(this, valueButton));

		LabelRefresher refresher = new LabelRefresher(this, nameLabel);
		// Session state changes refresh nameLabel through the LabelRefresher.
		owner.session.context.sessionState.addListener(new RefreshListener2(this, refresher));

		ListCountListener updater = new ListCountListener(this, nameLabel);
		// Each change to editing rebinds the count updater on nameLabel.
		this.editing.addListener(new ListRebindListener(this, updater));

		// Every child in the bottom box must be a Region for this cast; a max width of 999 lets
		// each one stretch to the box's width.
		for (Node n : searchBox.getChildren())
		{
			((Region)n).setMaxWidth(999d);
		}		
		
		return root;
	}	
	
}
