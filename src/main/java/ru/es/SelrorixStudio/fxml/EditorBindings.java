/*
 * Connects the main window's models to editor widgets: transport, track and settings state is
 * pushed into labels, menus, sliders, panes and stages, and handlers are installed that write user
 * actions back into those models. Every method reads state through the one MainWindow given to the
 * constructor. Most bind* methods only attach listeners, bindings or handlers, and the work
 * happens later when those fire. updateTime and updateAutomate are meant to be called with a
 * running tick counter and act only on some ticks. bindFlag finds the current track's selected
 * control and hands it to applyAction, which acts on it according to the AutomationMode.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.AudioNode;
import com.selrorix.ui.ClipEntry;
import com.selrorix.ui.StudioSettings;
import com.selrorix.ui.ColoredLayerPane;
import com.selrorix.ui.CombinedProperty;
import com.selrorix.ui.DateTimeUtils;
import com.selrorix.ui.DerivedDoubleProperty;
import com.selrorix.ui.EventMap;
import com.selrorix.ui.FileFilters;
import com.selrorix.ui.ChangeNotifier;
import com.selrorix.ui.FxTaskQueue;
import com.selrorix.ui.Geometry;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.ItemSyncController;
import com.selrorix.ui.LayoutFlags;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.LayoutSizes;
import com.selrorix.ui.Marker;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MenuBuilder2;
import com.selrorix.ui.Midi;
import com.selrorix.ui.MidiOutput;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.MoveableScrollPane;
import com.selrorix.ui.PageTreeModel;
import com.selrorix.ui.ParamId;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.ItemGroup;
import com.renmenia.NoteLengthComboBox;
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.SequenceTrack;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StringCipher;
import com.selrorix.ui.StringCodec;
import com.selrorix.ui.TimelineView;
import com.selrorix.ui.ToolWindow;
import com.selrorix.ui.ViewModelBase;
import com.selrorix.ui.ControlPanel;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.ViewContext;
import com.selrorix.ui.ViewUtils;
import com.selrorix.ui.ZoomModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.TextArea;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.util.StringConverter;

import javax.sound.midi.InvalidMidiDataException;

import app.StudioApp;
import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.ProjectFiles;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.ColorPalette;
import ru.es.jfx.componentsv2.Renderer;
import ru.es.jfx.componentsv2.PressFilterPane;

/**
 * Computations and CallBacks for editors (timeline, layers panes, etc)
 */
public final class EditorBindings {

	/**
	 * Holds all model state these methods read; both this and project refer to the same MainWindow
	 * passed to the constructor.
	 */
	final MainWindow window;
	final MainWindow project;

	public EditorBindings(MainWindow window) {
		this.window = window;
		this.project = window;
	}
	
	/**
	 * Puts the selected control's value binding, then the selected value as formatted by the
	 * control's converter, into the menu item text; with no selected control the text becomes
	 * EMPTY_TEXT. For example t=10 updates the text and t=11 returns at once.
	 */
	public void updateAutomate(int t, MenuItem m) {
		// refreshed only on every fifth tick
		if (t % 5 != 0)
			return;
		SequencerTrack ctrack = window.currentTrack();
		ParameterControl param = ctrack.getSelectedControl();
		if (param == null) {
			m.setText(EMPTY_TEXT); 
			return;
		}
		// The converter is cast to a raw StringConverter, so whatever object selectedValue holds
		// is passed to toString without a type check.
		String text = param.valueBinding.get() 
				+ StringCodec.decode("") + ((StringConverter) param.settings.converterProperty.get()).toString(ctrack.selectedValue.getValue());
		m.setText("" + text);
	}

	/**
	 * A null result from the chooser, for example a cancelled dialog, leaves the current file and
	 * model untouched.
	 */
	public void saveAs(Window owner) {
		// currentFileProp must hold a non-null File, because getName is called on it to suggest
		// the default name.
		File proj = ViewUtils.chooseSaveFile(AppPaths.projectDir, ((File) window.currentFileProp.get()).getName(), owner, FileFilters.defaultFilter);
		if (proj != null) {
			String fname = proj.toString();
			// A suffix is appended only when the chosen path lacks the checked ending;
			// fileProperty is then set to the new File before save(true) is called.
			if (!fname.endsWith(StringCodec.decode(""))) {
				fname += StringCipher.decode("");
			}
			proj = new File(fname);
			window.fileProperty.set(proj);
			window.documentModel.save(true);
		}
	}

	/**
	 * Text shown when no control is selected or no item is selected.
	 */
	private static final String EMPTY_TEXT = "";
	private static final String EMPTY_LABEL = "";

	/**
	 * measures may be null and is then skipped. While the transport is stopped both labels get
	 * fixed texts; otherwise the tick argument is replaced by the transport's own tick, so the
	 * argument only decides on which calls anything happens.
	 */
	public void updateTime(int tick, Label time, Label measures) {
		// refreshed only on every third tick
		if (tick % 3 != 0)
			return;
		
		if (! window.transport().isRunning()) {
			time.setText(StringCipher.decode(""));
			if (measures != null)
				measures.setText(StringCodec.decode(""));
			return;
		} else {
			tick = (Integer) window.transport().tick.get();
		}
		
		// With rate 0 the measure text comes from the selected item's current page group: max(0,
		// currentFrame % order - 1) / 192 + 1, then the group level. For example a frame at the
		// start of an order gives 0 - 1 = -1, floored to 0, so the text starts with 1.
		if (((Integer) window.toolbar.rate.get()).intValue() == 0) {
			PageTreeModel ctrl;
			if (window.selectedItem.getValue() != null) {
				ctrl = ((ItemListPane2) window.selectedItem.getValue()).pageTree;
				String level = "" + (MathUtils.max(0, ((ItemGroup) ctrl.current.get()).currentFrame
						% ((ItemGroup) ctrl.current.get()).getOrder() - 1) / 192 + 1);
				level += StringCipher.decode("") + ((ItemGroup) ctrl.current.get()).getLevel();
				if (measures != null)
					measures.setText(level);
				// In this branch the clock uses the active item's frame rather than the transport
				// tick; with nothing selected the clock shows tick 0.
				tick = ((ItemGroup) window.activeItem.get()).currentFrame;
			} else {
				if (measures != null)
					measures.setText(EMPTY_TEXT);
				tick = 0;
			}
		} else {
			// 192 ticks make a measure and 48 a beat, for example tick 500 gives measure 2 and
			// beat 116 / 48 = 2.
			int msrNum = tick / 192;
			int beatNum = tick % 192 / 48;
			if (measures != null)
				measures.setText(msrNum + StringCodec.decode("") + beatNum);
		}

		// tick / 12 is integer division, and the cast drops the fraction before multiplying by
		// 1000, so the label moves in whole seconds. For example tick 1440 at tempo 120 gives 120
		// * 60 / 480 = 15, so 15000 ms.
		int millis = (int) (tick / 12 * 60 / ((Double) window.transport().tempo.value.get() * 4.0)) * 1000;
		Date d = new Date(millis);  
		SimpleDateFormat sdf = new SimpleDateFormat(StringCipher.decode(""));
        String timeStr = sdf.format(d);
		time.setText(timeStr);
	}

	/**
	 * Runs on every timer notification. The layers are off when the transport is stopped, or when
	 * the track is not realtime and its current pattern's options are locked; otherwise they are
	 * gray or bright yellow as chosen below.
	 */
	public void bindRepaint(ChangeNotifier timer, ColoredLayerPane layers) {
		// update layer colors on every tick
		timer.addListener(tick -> {
			SequencerTrack ctrack = window.currentTrack();
			if (!window.transport().isRunning()) {
				layers.setState(false, null);
			} else if (((TrackState) ctrack.mode.get()).realtime 
					|| !(Boolean) ((ItemGroup) ((ItemSyncController) ctrack.currentPattern.getValue()).options).lockedProperty.get()) {
				Color availableColor;
				
				// syncFor runs before the checks, but oclip is only dereferenced when the track is
				// not recording and the selected page is the current one, because ||
				// short-circuits.
				ItemSyncController oclip = ctrack.getPageTree().getSelected().syncFor(ctrack);
				if ((Boolean) ctrack.recording.get() || ctrack.getPageTree().getSelected() != ctrack.getPageTree().getCurrent() 
						|| !(Boolean) oclip.enabled.get()) {
					availableColor = ColorPalette.gray;
					layers.setState(true, availableColor);
				} else {
					availableColor = ColorPalette.yellowBright;
					layers.setState(true, availableColor);
				}
			} else {
				layers.setState(false, null);
			}
		});
	}

	/**
	 * Adds one check item per value from buildValues(23, false), labelled through the converter.
	 * Choosing an item writes its step into the fontSize setting, and each item registers its own
	 * CheckItemSync on that setting, so every item hears every change.
	 */
	public void bindGridMenu(Menu menu) {
		StringConverter<Integer> valueConv = NoteLengthComboBox.createConverter(false, false, "", "");
		for (int step : (List<Integer>) NoteLengthComboBox.buildValues(23, false)) {
			CheckMenuItem item = new CheckMenuItem(valueConv.toString(step));
			Settings.instance().fontSize.addListener(new CheckItemSync(this, true, item, step));
			item.setOnAction(event -> Settings.instance().fontSize.set(step));
			menu.getItems().add(item);
		}
	}
	
	/**
	 * Returns without binding when there is no audio rack or no output node. Otherwise the slider
	 * and the output node's RATE control are linked both ways through FloatSyncListener and
	 * SliderSync.
	 */
	public void bindVolume(Slider slider) {
		if (window.audioRack == null)
			return;
		AudioNode lfo = window.audioRack.outputNode;
		if (lfo == null)
			return;
		ParameterControl rateControl = lfo.findControl(ParamId.RATE.id);
		slider.valueProperty().addListener(new FloatSyncListener(this, rateControl));
		rateControl.level.addListener(new SliderSync(this, slider));
		// Set after both listeners are attached, so if it differs from the slider's current value
		// the change passes through FloatSyncListener.
		slider.valueProperty().set(rateControl.level.currentValue());

		// A failure setting PHASE or AMOUNT is logged and printed, and the remaining three
		// controls are still set.
		try {
			lfo.findControl(ParamId.PHASE.id).level.setValue(0f);
			lfo.findControl(ParamId.AMOUNT.id).level.setValue(1f);
		} catch (Exception e) {
			AppLog.logError(StringCipher.decode(""));
			e.printStackTrace();
		}
		// These three calls are outside the try, so an exception from them reaches the caller.
		lfo.findControl(ParamId.OFFSET.id).level.setValue(0f);
		lfo.findControl(ParamId.RANGE.id).level.setValue(20f);
		lfo.findControl(ParamId.STEPS.id).level.setValue(15f);
	}

	/**
	 * RESET swaps selControl for the sibling control found by MidiPatchMessage(3, 0), sets its
	 * level to 8192 and then continues as APPLY. CLEAR only adds the control to the track, and
	 * PLAY adds a clip entry only while the current panel is not ready.
	 */
	public void applyAction(SequencerTrack currentTrack, ParameterControl selControl, AutomationMode type, boolean report) {
		if (type == AutomationMode.RESET) {
			selControl = selControl.parent.findControl(new MidiPatchMessage(3, 0));
			selControl.level.setValue(8192.0F);
			type = AutomationMode.APPLY;
		}
		
		if (type == AutomationMode.APPLY) {
			currentTrack.addControl(selControl);

			if (!((TrackState) currentTrack.mode.get()).realtime) {
				ClipEntry entry = currentTrack.addClipEntry((ItemSyncController) currentTrack.currentPattern.get(), 
						selControl, selControl.level.currentValue());
				// The new entry becomes activeBeat only on a later FX pulse, after the current
				// handler has returned.
				Platform.runLater(() -> currentTrack.activeBeat.set(entry));
			} else if ((Boolean) Settings.instance().checkUpdates.get()) {
				// The current pattern's eventMaps must contain selControl; a missing entry gives
				// null and fire would throw.
				EventMap soundBlock = (EventMap) ((ItemSyncController) currentTrack.currentPattern.getValue()).eventMaps.get(selControl);
				soundBlock.fire(window.engine.currentSource(), new Geometry(Geometry.DEFAULT_LEVEL, selControl.level.currentValue()));
			}
		} else if (type == AutomationMode.CLEAR) {
			currentTrack.addControl(selControl);
		} else if (type == AutomationMode.PLAY) {
			if (!window.currentPanel.ready.get()) {
				currentTrack.addClipEntry((ItemSyncController) currentTrack.currentPattern.get(), 
							selControl, selControl.level.currentValue());
			} else if (report) {
				window.dialogs.showError(StringCipher.decode(""), "");
			}
		} else if (type == AutomationMode.PASTE) {
			// append a note about the selected control to the clip comment
			if ((Boolean) currentTrack.selectable.get() && currentTrack.grid.toolPanel.selected.getValue() != null
					&& ((MidiOutput) currentTrack.grid.toolPanel.selected.getValue()).deviceRef.get() != null) {
				// Reached only when the track is selectable, the tool panel has a selection and
				// that output's deviceRef is set; the prompt offers the control key as default
				// text.
				MidiOutput output = (MidiOutput) currentTrack.grid.toolPanel.selected.getValue();
				String note = window.dialogs.promptText(StringCodec.decode(""), StringCipher.decode(""),
						selControl.key.toString());
				StudioSettings settings = (StudioSettings) output.deviceRef.get();
				settings.comment = settings.comment
						+ StringCodec.decode("") + selControl.key.toString() 
						+ StringCipher.decode("") + note + "";
				// Settings are saved at once and the method returns, so report has no effect on
				// this path.
				Settings.instance().save(window.dialogs);
				return;
			} else if (report) {
				window.dialogs.showError(StringCodec.decode(""), "");
			}
		}
	}

	/**
	 * Installs three separate handlers for drag-over, drag-exit and drop on the given pane.
	 */
	public void bindDropPane(Pane soundView) {
		soundView.setOnDragOver(new FileDragOverHandler(this, soundView));
		soundView.setOnDragExited(new DragExitHandler(this, soundView));
		soundView.setOnDragDropped(new DropHandler(this));
	}

	static void updateVisibility(ItemListPane2 dsource, MoveableScrollPane scrollNode) {
		// tracks whose panes lie within the visible part of the scroll pane become active
		int activeRows = 0;
		// scrollThreshhold is the top of the visible band in content coordinates: vvalue *
		// (contentHeight - viewportHeight). For example content 1000, viewport 400 and vvalue 0.5
		// give a band from 300 to 700.
		double vp = scrollNode.heightProperty().doubleValue();
		double dh = ((Region)scrollNode.getContent()).getHeight();
		double scrollThreshhold = scrollNode.vvalueProperty().get() * (dh - vp);
		for (SequencerTrack temp : (List<SequencerTrack>) dsource.getTracks(true)) {
			// Preview tracks stay active and dirty or root tracks stay inactive, whatever their
			// position.
			if (temp.isPreview) {
				temp.active.set(true);
			} else if (temp.dirty) {
				temp.active.set(false);
			} else if (temp.isRoot()) {
				temp.active.set(false);
			} else if (temp.getPane().getLayoutY() + temp.getPane().getHeight() < scrollThreshhold
						&& temp.getPane().getLayoutY() > scrollThreshhold + vp) {
				activeRows++;
				temp.active.set(true);
			} else if (temp.getPane().getLayoutY() + temp.getPane().getHeight() < scrollThreshhold) {
				temp.active.set(false);
			} else if (temp.getPane().getLayoutY() > scrollThreshhold + vp + 10.0) {
				temp.active.set(false);
			} else {
				activeRows++;
				temp.active.set(true);
			}
		}
		// Logs the track count and the number made active through the error log.
		AppLog.logError(StringCodec.decode("") + dsource.getTracks(true).size() + StringCipher.decode("") + activeRows);				
	}
	
	/**
	 * One ListRebuildTask is registered three ways: on document change invalidation, as a
	 * deferred-refresh callback and as an ordered session-state task, so each of these triggers
	 * the same rebuild.
	 */
	public void bindChannelList(VBox _trackList, LayeredPane _infoPane) {
		ViewContext context = window.viewContext;
		ListRebuildTask rebuild = new ListRebuildTask(this, _trackList, context);
		window.documentModel.changes.addListener(new InvalidationRunner(this, rebuild));
		window.documentModel.deferredRefresh.addCallback(rebuild);
		window.sessionState.addOrdered(rebuild);
		context.binder.bind(_trackList, new DerivedDoubleProperty(LayoutSizes.DEFAULT));
		context.binder.bind(_infoPane, LayoutFlags.DEFAULT, true);		
	}

	/**
	 * Each scroll pane's visibility is recomputed when its scroll position, viewport height or
	 * content height changes. Each watcher is also run once with null, so the active flags are set
	 * before the user scrolls.
	 */
	public void bindSequencerPanes(VBox _trackList, final MoveableScrollPane t, final MoveableScrollPane p) {
	    InvalidationListener visibilityWatcher = ch -> {
	    	// updateVisibility takes an ItemListPane2, so documentModel must be one.
	    	updateVisibility(window.documentModel, t);
	    };
	    t.vvalueProperty().addListener(visibilityWatcher);
	    t.heightProperty().addListener(visibilityWatcher);
	    ((Region)t.getContent()).heightProperty().addListener(visibilityWatcher);
	    visibilityWatcher.invalidated(null);
	
	    InvalidationListener visibilityWatcher2 = ch2 -> {
			// The second pane is skipped while no item is selected.
			if (window.selectedItem.get() != null) {
				updateVisibility((ItemListPane2) window.selectedItem.get(), p);
			}
	    };
	    p.vvalueProperty().addListener(visibilityWatcher2);
	    p.heightProperty().addListener(visibilityWatcher2);
	    ((Region)p.getContent()).heightProperty().addListener(visibilityWatcher2);
	    visibilityWatcher2.invalidated(null);
	
	    window.selectedItem.addListener(new TrackSelectionListener(this, true, p));
	    
	    // The cleaner receives visibilityWatcher2, which can reapply visibility to the second
	    // pane's tracks.
	    ChildrenRefresher paramListCleaner = new ChildrenRefresher(this, _trackList, visibilityWatcher2);
	    window.selectedItem.addListener(new ListenerBinder(this, true, paramListCleaner));
	}
	
	/**
	 * savePreset stores into the current track context's noteSink under the track name plus the
	 * current time. saveFactoryPreset is visible only in debug mode and stores into the window's
	 * sink.
	 */
	public void bindPatternMenus(MenuItem saveMidi, MenuItem loadMidi, MenuItem saveFactoryPreset, MenuItem savePreset) {
		TimelineView timeline = window.timeline;
		savePreset.setOnAction(event -> {
			SequencerTrack current = (SequencerTrack) timeline.track.get();
			String name = current.getName() + StringCodec.decode("") + DateTimeUtils.currentTimeString();
			((SequencerTrack) timeline.track.get()).context.sessionExport.noteSink.store(name, (SequenceTrack) timeline.content.get());
		});
		saveFactoryPreset.setVisible(StudioApp.debugMode);
		saveFactoryPreset.setOnAction(event -> {
			SequenceTrack data = (SequenceTrack) timeline.content.get();
			String filename = ((SequencerTrack) window.activeTrackRef.get()).getName() + StringCodec.decode("") + DateTimeUtils.currentTimeString();
			window.sessionExport.sink.store(filename, data);
		});

		// One chooser serves both save and load; its initial directory is read from lastOpenedFile
		// only once, when this method runs.
		FileChooser midiFileChooser = new FileChooser();
		midiFileChooser.setInitialDirectory((File) Settings.instance().lastOpenedFile.getValue());
		midiFileChooser.getExtensionFilters().add(FileFilters.selectedFilter);
		
		saveMidi.setOnAction(event -> {
			File dstFileName = midiFileChooser.showSaveDialog(window.startupView);
			if (dstFileName != null) {
				// Saving records the parent directory of the chosen file in lastOpenedFile. I/O
				// and MIDI data errors are each shown in a dialog with the exception message.
				Settings.instance().lastOpenedFile.set(dstFileName.getParentFile());
				
				try {
					Midi.saveTracks(dstFileName, (SequenceTrack) timeline.content.get());
				} catch (IOException e) {
					window.dialogs.showError(StringCodec.decode(""), e.getMessage());
					e.printStackTrace();
				} catch (InvalidMidiDataException e) {
					window.dialogs.showError(StringCipher.decode(""), e.getMessage());
					e.printStackTrace();
				}
			}
		});
		loadMidi.setOnAction(event -> {
			File selFile = midiFileChooser.showOpenDialog(window.startupView);
			// A cancelled open dialog returns null and nothing is loaded.
			if (selFile == null)
				return;
			ProjectFiles.loadFile(window.dialogs, (SequenceTrack) timeline.content.get(), selFile);
		});
	}

	/**
	 * A true value calls init on the tool window and false calls refresh. Changes from the tool
	 * window's valueProperty flow back through BooleanMirrorListener.
	 */
	public void bindVisibility(Property visible, ViewModelBase toolWindow) {
		visible.addListener((ChangeListener) (observable, oldValue, newValue) -> {
			if ((Boolean) newValue)
				toolWindow.init();
			else
				toolWindow.refresh();
		});
		toolWindow.valueProperty().addListener(new BooleanMirrorListener(this, visible));
	}

	public void bindExternal(Pane soundView) {
		soundView.setOnDragOver(new DragHighlighter(this, soundView));
		soundView.setOnDragDropped(new FileDropHandler(this));
		soundView.setOnDragExited(new DragExitHandler2(this, soundView));
	}

	/**
	 * The text area edits the toolbar's infoText both ways, and showing is left to a
	 * TextAreaShower queued on tasks.
	 */
	public Stage createStage(FxTaskQueue tasks, Stage owner) {
		TextArea area = new TextArea();
		area.setStyle(StringCodec.decode(""));
		area.textProperty().bindBidirectional(window.toolbar.infoText);
		Stage stage = window.dialogs.createStage(StringCipher.decode(""),
				new Scene(area), StageStyle.UTILITY, owner, false);
		tasks.addTask(new TextAreaShower(this, area, owner));
		return stage;
	}

	/**
	 * Position and rate are two-way bindings, the zoom scale follows the main editor one way, and
	 * gridStep is assigned by reference, so the editor shares the view context's object.
	 */
	public void bindHeader(TimelineView2 editor) {
		ViewUtils.listen(new LayersRefreshListener(this, editor), window.viewContext.layoutChanged);
		bindEditorEvents(editor);
		editor.position.bindBidirectional(window.transport().cursor);
		editor.selection = new SharedProperty(window.transport().loopingProperty);
		editor.rate.bindBidirectional(window.toolbar.rate);
		((ZoomModel) editor.zoom).scale.bind(((ZoomModel) window.mainEditor().zoom).scale);
		editor.gridStep = window.viewContext.gridStep;
	}

	/**
	 * A new context menu is built on every click, so its items come from the current state, and it
	 * opens at the click's screen position.
	 */
	public void bindAddButton(Button button, Region region, boolean viewMenu) {
		button.setOnMouseClicked(event -> {
			ContextMenu menu = new ContextMenu();
			if (viewMenu) {
				menu.getItems().addAll(window.viewContext.createMenuItems(window, null));
			} else {
				menu.getItems().addAll(MenuBuilder2.createNodeMenu(window, null));
			}
			menu.show(window.dialogs.owner, event.getScreenX(), event.getScreenY());
		});
	}

	/**
	 * A true value shows the stage and false hides it; every change of showingProperty, including
	 * hides done elsewhere, goes to BooleanSyncListener.
	 */
	public void bindVisibility(Property visible, Stage stage) {
		visible.addListener((ChangeListener) (observable, oldValue, newValue) -> {
			if ((Boolean) newValue)
				stage.show();
			else
				stage.hide();
		});
		stage.showingProperty().addListener(new BooleanSyncListener(this, visible));
	}

	/**
	 * Installs the listener for active-track changes.
	 */
	public void finish() {
		window.activeTrackRef.addListener(new SelectionSync(this));
	}

	/**
	 * visible is linked both ways with a property combining the stage wrapper and the stage's
	 * showing state.
	 */
	public void bindWindow(Stage stage, Property visible) {
		visible.bindBidirectional(new CombinedProperty(new StageVisibilityProperty(this, stage), stage.showingProperty()));
	}

	/**
	 * Uses an event filter, so the handler sees scroll events in the capture phase before handlers
	 * on the pane's children.
	 */
	public void bindScroll(PressFilterPane timeline, Renderer panControl) {
		timeline.addEventFilter(ScrollEvent.SCROLL, new ZoomScrollHandler(this, panControl, timeline));
	}

	/**
	 * Scroll offset, column width and row height are bound both ways to loop start, loop end and
	 * cursor. The other fields are assigned shared references rather than bound, and the zoom
	 * scale follows the main editor one way.
	 */
	public void bindTimeSelection(ControlPanel editor) {
		editor.scrollOffset.bindBidirectional(window.transport().loopStart);
		editor.columnWidth.bindBidirectional(window.transport().loopEnd);
		editor.viewContext = window.viewContext;
		editor.rowHeight.bindBidirectional(window.transport().cursor);
		editor.snapEnabled = Settings.instance().snapToGrid;
		editor.snapSize = Settings.instance().snapDivision;
		editor.visible = window.transport().playing;
		editor.zoomLevel = window.transport().tick;
		editor.scale = window.toolbar.rate;
		editor.layout = window.viewContext.gridStep;
		((ZoomModel) editor.zoom).scale.bind(((ZoomModel) window.mainEditor().zoom).scale);
	}

	/**
	 * Recomputed when the trigger, transport offset, cursor or selected marker changes. In FOLLOW
	 * mode the position is the transport offset; with no marker it is 0; otherwise it is cursor
	 * minus marker position, for example 960 - 192 = 768.
	 */
	public void bindPianoScroll(TimelineView2 editor, Observable trigger) {
		ViewUtils.listen((InvalidationListener) observable -> {
			if (((SequencerTrack) window.activeTrackRef.get()).mode.get() == TrackState.FOLLOW) {
				editor.position.setValue(window.transport().offset.get());
				return;
			}
			if (window.viewContext.selectedMarker.get() == null) {
				AppLog.logError(StringCipher.decode(""));
				editor.position.setValue(0);
				return;
			}
			AppLog.logError(StringCodec.decode(""));
			editor.position.setValue(((Integer) window.transport().cursor.getValue()).intValue()
					- ((Integer) ((Marker) window.viewContext.selectedMarker.get()).position.get()).intValue());
		}, new Observable[]{trigger, window.transport().offset, window.transport().cursor, window.viewContext.selectedMarker});
		editor.interaction.addListener(new PressDragHandler(this));
	}

	/**
	 * With no selected control the action stops, showing an error only when report is true;
	 * otherwise applyAction does the work.
	 */
	public void bindFlag(AutomationMode type, boolean report) {
		SequencerTrack currentTrack = window.currentTrack();
		ParameterControl selControl = currentTrack.getSelectedControl();
		if (selControl == null) {
			if (report) {
				window.dialogs.showError(StringCipher.decode(""), "");
			}
			return;
		}
		applyAction(currentTrack, selControl, type, report);
	}

	/**
	 * Also called from bindHeader, so a header editor gets this press handler as well.
	 */
	public void bindEditorEvents(TimelineView2 editor) {
		editor.interaction.addListener(new MousePressHandler(this));
	}

}
