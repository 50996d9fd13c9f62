/*
 * Runs one numbered stage of building the main window, steps 1 to LAST. Each step fills window
 * fields that later steps read, so the steps must run in order. run performs the step, updates the
 * startup progress width, then either hands the window and step + 1 to MainWindow.access$300 or,
 * after the last step, closes the startup view. Many fields are assigned one shared object under
 * several names, so a change through one name shows through all of them.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AudioExportPane;
import com.selrorix.ui.AutoSaver;
import com.selrorix.ui.BarTaskScheduler;
import com.selrorix.ui.DialogHost;
import com.selrorix.ui.ExplorerTreeController;
import com.selrorix.ui.FileExporter;
import com.selrorix.ui.FileBrowser;
import com.selrorix.ui.Importers;
import com.selrorix.ui.BrowserPanels;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.SidebarFolders;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.Keys;
import com.selrorix.ui.ObservableSetView;
import com.selrorix.ui.OfflineRenderTask;
import com.selrorix.ui.Option;
import com.selrorix.ui.PanelController2;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.MidiDeviceManager;
import com.selrorix.ui.NodeFactory;
import com.selrorix.ui.PageListModel;
import com.selrorix.ui.PanelController;
import com.selrorix.ui.PeriodicGcMonitor;
import com.selrorix.ui.PlaybackCounter;
import com.selrorix.ui.PlaybackScheduler;
import com.selrorix.ui.PlaybackStateListener;
import com.selrorix.ui.SampleBrowser;
import com.selrorix.ui.ScheduledLoader;
import com.selrorix.ui.SelectionModel;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SessionUpdater;
import com.selrorix.ui.SettingsPanel;
import com.selrorix.ui.StageWindow;
import com.selrorix.ui.TempoMap;
import com.selrorix.ui.TimelineView;
import com.selrorix.ui.ToolPanel2;
import com.selrorix.ui.ToolWindow;
import com.selrorix.ui.ToolbarModel;
import com.selrorix.ui.TrackController;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.TransportModel;
import com.selrorix.ui.ViewTabsController;

import app.StudioApp;

import com.renmenia.EnvelopeFillDialog;

import ru.dalravik.AudioEngineSetup;
import ru.dalravik.AudioSourceRegistry;
import ru.dalravik.PlaybackEngine;
import ru.es.SelrorixStudio.fxml.LoadingState;

final class InitStep implements Runnable {
	/**
	 * This is the number of the final step and also the divisor for the progress width.
	 */
	static final int LAST = 5;

	final MainWindow window;
	final int step;

	InitStep(MainWindow window, int step) {
		this.window = window;
		this.step = step;
	}

	@Override
	public void run() {
		// A failure is rethrown unchecked before progress is set or the next step is handed on, so
		// a failing step ends the chain and the startup view stays open.
		try {
			runStep();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// 100.0 is a double, so the division is not integer division: step 2 gives 40.0, and LAST
		// gives 100.0.
		window.setSpacerWidth(100.0 * step / LAST);
		if (step < LAST) {
			MainWindow.access$300(window, step + 1);
		} else {
			window.startupView.close();
		}
	}

	void runStep() throws Exception {
		switch (step) {
		case 1:
			window.statusBar = window.sessionExport = new AppPaths();
			window.fileBrowser = window.zoom = new FileBrowser();
			// presets is taken from Settings.getInstance() rather than built here, and setApp ties
			// it to this window before refresh.
			window.presets = Settings.getInstance().historyManager;
			window.presets.setApp(window);
			// All six names alias presets; step 3 searches devices for its first instrument.
			window.library = window.devices = window.deviceFactory = window.registry = window.workspace = window.projectPaths = window.presets;
			new AudioSourceRegistry(window);
			window.presets.refresh();
			window.toolbar = new SettingsModel(window);
			window.items = new Keys(window);
			window.harmony = window.bands = window.toolbar;
			window.projectLoader = new PageListModel(window);
			window.transportModel = new TransportModel();
			window.selectionModel = new SelectionModel();
			window.selection = window.selectionModel;
			window.currentPanel = new SelectionModel2(window);
			window.mainPane = window.currentPanel;
			window.theme = window.factory = new NodeFactory();
			window.importers = new Importers(window);
			// The search-roots supplier rebuilds its Option list from Settings on every call, so
			// later changes to the roots are picked up.
			window.sampleBrowser = new SampleBrowser(window.sessionState, window.createNew, window.stageFactory,
					() -> Settings.getInstance().searchRoots.stream().map(root -> new Option(root.getPath())).toList());
			break;
		case 2:
			window.midiManager = new MidiDeviceManager();
			window.midiInputs = window.midiManager;
			window.trackController = new TrackController(window, window.sessionState, window.stageFactory);
			com.selrorix.ui.SettingsModel tempoSettings = new com.selrorix.ui.SettingsModel();
			window.attach(tempoSettings);
			// bindBidirectional first copies each tempo setting's value into bpm, swing and
			// swingType, then keeps both sides equal.
			window.transportModel.tempo.bpm.bindBidirectional(tempoSettings.sizeProperty);
			window.transportModel.tempo.swing.bindBidirectional(tempoSettings.heightProperty);
			window.transportModel.tempo.swingType.bindBidirectional(tempoSettings.widthProperty);
			window.tempoMap = window.timing = window.locator = new TempoMap(tempoSettings);
			PlaybackScheduler scheduler = new PlaybackScheduler(window, window.tempoMap);
			// The engine needs the scheduler and track controller, and it becomes the controller's
			// root node on the next line.
			window.engine = new PlaybackEngine(window, scheduler, window.trackController);
			window.trackController.rootNode = window.engine;
			AudioEngineSetup.createDevices();
			AudioEngineSetup.configure(window.trackController);
			window.audioExport = new AudioExportPane(window.trackController);
			window.exportWindow = window.exportPane = window.audioExport;
			new FileExporter(window, window.stageFactory, new OfflineRenderTask(window, window.trackController, window.engine), window.audioExport);
			window.directories = new ImportTask(window, StudioApp.text(""));
			window.files = window.directories;
			window.playbackTimer = new ScheduledLoader(window);
			window.metronomeTimer = window.playbackTimer;
			// metronomeTimer is the same ScheduledLoader as playbackTimer; step 3 later gives it
			// the click track's grid.
			scheduler.addFrameListener(window.metronomeTimer);
			scheduler.addFrameListener(new BarTaskScheduler(window));
			scheduler.addEventListener(new SessionUpdater(window));
			scheduler.addEventListener(new PlaybackStateListener(window));
			scheduler.addEventListener(new PeriodicGcMonitor());
			// playbackCounter is kept in a field because step 4 passes it to StageWindow.
			scheduler.addEventListener(window.playbackCounter = new PlaybackCounter(window));
			window.autoSaver = new AutoSaver(window);
			window.dialogHost = new DialogHost(window);
			break;
		case 3:
			new PanelController(window);
			window.projectView = new ProjectView(window);
			// documentModel, defaultGroup, trackRegistry, arrangement and root all name this one
			// ItemListPane2.
			window.documentModel = window.defaultGroup = window.trackRegistry = new ItemListPane2(window.sessionState, window, null);
			window.arrangement = window.root = window.documentModel;
			window.attach(window.documentModel);
			// the metronome clicks on a hidden preview track, routed to the master, with the first instrument of the device list
			SequencerTrack clicks = new SequencerTrack(null, window.documentModel, true, false, TrackState.DEFAULT);
			clicks.grid.presenter.selectedProperty.set(new ChannelSelector(window.documentModel.defaultTrack.grid));
			// When the device list holds no instrument, findFirst().get() throws
			// NoSuchElementException; run wraps it and startup stops at this step.
			clicks.grid.focused.set(ProjectFiles.newHolder((DeviceModel) window.devices.items.stream()
					.filter(model -> ((DeviceModel) model).getKind() == ClipKind.INSTRUMENT).findFirst().get(), clicks.grid));
			window.documentModel.items.add(clicks);
			window.metronomeTimer.settings = clicks.grid;
			window.menuBar = window.points = window.tools = new ToolPanel2(window);
			// The supplier is evaluated again on each call and yields null while no sequencer
			// track is current, so the selection follows the current track.
			window.pianoRoll = new PanelController2(window, new SharedProperty(null), new ObservableSetView(
					() -> window.getSequencerTrack() == null ? null : window.getSequencerTrack().getSelectionController().selectedItems,
					window.statusProperty), window.items);
			window.toolbarModel = new ToolbarModel(window);
			window.timelineView = new TimelineView(window);
			window.timeline = window.timelineView;
			window.viewTabs = new ViewTabsController(window, window.toolbarModel);
			break;
		case 4:
			// This needs documentModel and its default track, both made in step 3.
			window.documentModel.selectTrack(window.documentModel.defaultTrack);
			window.toolWindow = new ToolWindow(window);
			window.windowHost = window.mixer = window.toolWindow;
			window.settingsPanel = new SettingsPanel(window);
			// statusBar is the AppPaths object built in step 1.
			window.sidebar = new SidebarFolders(window.statusBar);
			window.panels = new BrowserPanels(window);
			window.explorer = new ExplorerTreeController(window);
			window.helpMenu = window.explorer;
			// Reads the playbackCounter set in step 2.
			window.viewModel = window.improState = new StageWindow(window, window.playbackCounter);
			window.automateState = new EnvelopeFillDialog(window);
			break;
		case LAST:
			window.buildScene();
			// playbackBar aliases view as it stands after buildScene has run.
			window.playbackBar = window.view;
			window.view.bindLoading(LoadingState.DONE);
			window.readyProperty.set(true);
			// Renders the first key in playersByKey's iteration order; an empty map makes next()
			// throw NoSuchElementException, which run wraps.
			window.trackController.render(window.trackController.playersByKey.keySet().iterator().next());
			// The session is marked ready before its queued tasks run.
			window.sessionState.markReady();
			window.sessionState.runTasks();
			window.recordRecentFile();
			break;
		}
	}
}
