/*
 * Holds the state of one open project window and the many collaborators that editors reach through
 * it. The constructor loads the project XML, or creates a fresh root, and feeds it to the
 * inherited readXml. start then shows a startup view and queues InitStep on the FX thread,
 * beginning at step 1, and buildScene creates the scene and shows the main stage. Many public
 * fields are only extra names for a few objects, tied together in shareProperties, start and
 * buildScene. The many accessors likewise return the same few objects under different names.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AboutStage;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.ArrangementEdit;
import com.selrorix.ui.AudioExportPane;
import com.selrorix.ui.AudioRack;
import com.selrorix.ui.AutoSaver;
import com.selrorix.ui.BoundedHistoryBuffer;
import com.selrorix.ui.ButtonStyleCodec;
import com.selrorix.ui.ChangeNotifier;
import com.selrorix.ui.ChannelSettings;
import com.selrorix.ui.DialogHost;
import com.selrorix.ui.DirectFloatBuffer;
import com.selrorix.ui.DirectoryRegistry;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.EffectsDialog;
import com.selrorix.ui.ExplorerTreeController;
import com.selrorix.ui.ExportTask;
import com.selrorix.ui.FileBrowser;
import com.selrorix.ui.BrowserPanels;
import com.selrorix.ui.SidebarFolders;
import com.selrorix.ui.PlaybackCounter;
import com.selrorix.ui.ProjectView;
import com.selrorix.ui.DragState;
import com.selrorix.ui.PianoRollSource;
import com.selrorix.ui.PianoRollView;
import com.selrorix.ui.FileDownloader;
import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FocusedEditorDelegate;
import com.selrorix.ui.FxTaskQueue;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.Importers;
import com.selrorix.ui.KeyboardShortcuts;
import com.selrorix.ui.Keys;
import com.selrorix.ui.LayoutSizes;
import com.selrorix.ui.ListenerList;
import com.selrorix.ui.LogWindow;
import com.selrorix.ui.LoginDialog;
import com.selrorix.ui.MidiDeviceManager;
import com.selrorix.ui.NodeFactory;
import com.selrorix.ui.NodeHost;
import com.selrorix.ui.NoteSelection;
import com.selrorix.ui.ItemSyncController;
import com.selrorix.ui.SegmentStore;
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.PageListModel;
import com.selrorix.ui.PageTreeModel;
import com.selrorix.ui.PanelController;
import com.selrorix.ui.PanelController2;

import com.selrorix.ui.ScheduledLoader;
import com.selrorix.ui.PresetPanel;
import com.selrorix.ui.PresetTree;
import com.selrorix.ui.ProjectPane;
import com.selrorix.ui.RecordingState;
import com.selrorix.ui.ReflectiveStringDecoder;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.SampleBrowser;
import com.selrorix.ui.SelectionModel;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SettingsPanel;
import com.selrorix.ui.SettingsStore;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.SharedState;
import com.selrorix.ui.ShortcutListener;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.TempoMap;
import com.selrorix.ui.TimelineView;
import com.selrorix.ui.ToolPanel;
import com.selrorix.ui.ToolPanel2;
import com.selrorix.ui.TrackController;
import com.selrorix.ui.TransportModel;
import com.selrorix.ui.ToolbarModel;
import com.selrorix.ui.ToolWindow;
import com.selrorix.ui.UndoHistory;
import com.selrorix.ui.ViewContext;
import com.selrorix.ui.ViewModelBase;
import com.selrorix.ui.ViewTabsController;
import com.selrorix.ui.ViewUtils;
import com.selrorix.ui.WindowHelper;
import com.selrorix.ui.XmlSerializable2;

import app.StudioApp;

import com.renmenia.EnvelopeFillDialog;

import java.io.File;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.jdom2.Element;

import ru.dalravik.PlaybackEngine;
import ru.es.SelrorixStudio.fxml.ViewMode;
import ru.telledor.binding.XmlBinder;

public final class MainWindow extends
		XmlBinder {

	public LogWindow navigator;

	PanelController layoutHost;

	public UndoHistory undoHistory;

	public SettingsStore settingsStore;

	/**
	 * The same queue as sync, editQueue and taskQueue, which shareProperties sets from it, so
	 * getTaskQueue returns this object.
	 */
	public FxTaskQueue sessionState;
	public SelectionModel selectionModel;
	public SettingsModel toolbar;
	public EffectsDialog projectTree;
	public ShortcutListener keyListener;
	public MainStage stage;
	/**
	 * Either loads the file or starts a new project. When a Toggle is given, the file's length
	 * must match the toggle's expected size first. A mismatch marks the window as failed and
	 * returns early; a reader that yields nothing makes the constructor throw.
	 */
	public MainWindow(File file, boolean createNew, Toggle state) {
		super();
		sessionState = new FxTaskQueue();
		undoHistory = new UndoHistory();
		viewSettings = new ViewSettings();
		editorDelegate = new FocusedEditorDelegate();
		hoverBinder = new HoverValueBinder();
		settingsStore = new SettingsStore();
		// Taken from the Settings instance rather than created here, so this window does not own
		// it.
		sharedState = Settings.getInstance().sharedState;
		selectionProperty = new SharedProperty( null);
		titleProperty = new SharedProperty( null);
		pageTreeProperty = new SharedProperty();
		statusProperty = new SharedProperty( null);
		loadingProperty = new SharedProperty();
		busyProperty = new SharedProperty();
		loadFailed = false;
		pendingProperty = new SharedProperty(
				Boolean.valueOf(false));
		enabledProperty = new SharedProperty(
				Boolean.valueOf(true));
		// Must come after statusProperty, pageTreeProperty, undoHistory, hoverBinder,
		// editorDelegate and sessionState are created, because it copies their references. Fields
		// with initializers, such as fileProperty and selectedGroup, are already set, since Java
		// runs field initializers before the constructor body.
		shareProperties();
		// playingTrack is an alias of statusProperty only after shareProperties has run; before
		// that call it would still be null.
		pianoRollSource = new PianoRollSource(playingTrack);

		LogSink.getInstance().enabled = true;
		// The window joins StudioApp.sessionList before the file is checked. It stays listed even
		// when the constructor later returns with loadFailed or throws.
		StudioApp.sessionList.add(this );

		toggle = state;
		this .createNew = createNew;
		// The file is set before the listener is added, so the Renderer is not notified of this
		// first value.
		fileProperty.set(file);
		fileProperty.addListener(new Renderer(this ,
				true, file));
		// With a toggle, the log prefix names it; every other case uses an empty prefix.
		if (toggle != null) {
			LogSink.getInstance().prefix = DirectFloatBuffer.decode("")
					+ toggle.name;
		} else if (createNew) {

			LogSink.getInstance().prefix = "";
		} else {
			LogSink.getInstance().prefix = "";
		}
		if (toggle != null) {
			// The length in bytes must equal expectedSize exactly. A file of 1000 bytes against an
			// expected 1024 fails, and so does a missing file, since File.length gives 0 for it.
			if ((file.length() != toggle.expectedSize)) {
				StudioApp
						.instance
						.loginDialog
						.show(
								FileDownloader.decode(""),
								DirectFloatBuffer.decode(""));
				LogSink.getInstance().append(FileDownloader.decode("") + toggle.name + DirectFloatBuffer.decode("") + file.length() + FileDownloader.decode("") + toggle.expectedSize);
				

				AppLog
						.logError( DirectFloatBuffer.decode("") +toggle.name + FileDownloader.decode("") + file.length() + DirectFloatBuffer.decode("") + toggle.expectedSize);
				// Returning here skips readXml, so the window stays unloaded with no root. Callers
				// have to check loadFailed.
				loadFailed = true;
				rootElement = null;
				return;
			} else {
				LogSink.getInstance().append(FileDownloader.decode("") + toggle.name);
			}
		}
		// An existing file is read unless a new project was asked for. The name suffix picks
		// between the compressed and the plain XML reader.
		if (createNew == false && file.exists()) {
			AppLog
					.logError( DirectFloatBuffer.decode("") + file
							.getAbsolutePath());
			if ((file.getName().endsWith(FileDownloader.decode("")) || file.getName().endsWith( DirectFloatBuffer.decode("")))) {
				rootElement = FileHelper.readXmlGz(file);
			} else {
				rootElement = FileHelper.readXml(file);
			}
			if (toggle == null) {
				LogSink.getInstance().append(FileDownloader.decode(""));
			}
		} else {
			AppLog
					.logError(DirectFloatBuffer.decode(""));
			// A missing file, or a request for a new project, starts from a fresh root element.
			// createNew is forced true so later code treats the project as new.
			rootElement = new Element(
					 FileDownloader.decode(""));
			this.createNew = true;

			LogSink.getInstance().append(DirectFloatBuffer.decode(""));
		}
		// This can only be a null from one of the readers, since the other branch always builds an
		// element; it is turned into a RuntimeException.
		if (rootElement == null) {
			AppLog.logInfo(new StringBuilder()
					.insert(0, FileDownloader.decode(""))
					.append(file.getAbsolutePath()).append(DirectFloatBuffer.decode(""))
					.toString());
			throw new RuntimeException(
					FileDownloader.decode(""));
		}
		readXml(rootElement);
	}
	

	public ItemListPane2 documentModel;
	public AboutStage startupView;
	public DialogHost dialogHost;
	public FxTaskQueue taskQueue;
	public PageListModel projectLoader;
	public ViewModelBase viewModel;
	public PlaybackCounter playbackCounter;
	public FileBrowser fileBrowser;
	public FocusedEditorDelegate editorDelegate;
	public StageFactory stageFactory;
	public AppPaths statusBar;
	public ExplorerTreeController explorer;
	
	public ProjectPane projectPane;

	/**
	 * Non-null only when the constructor was given a Toggle, whose name and expected size drive
	 * the size check and the log prefix.
	 */
	public final Toggle toggle;
	private Element rootElement;
	public boolean createNew;
	WindowHelper helper;

	public PanelController getLayoutHost() {
		return layoutHost;
	}

	/**
	 * Must run before buildScene, which needs the stage. Also needed before setSpacerWidth and
	 * getWidth, which use startupView.
	 */
	public void start(Stage owner, Runnable closeCallback) {
		stage = new MainStage(this );
		ViewUtils
				.setIconFromResource(
						stage,
						FileDownloader.decode(""),
						getClass().getClassLoader());
		stageFactory = new StageFactory(stage, editorDelegate);
		stageFactory.viewSettings = viewSettings;
		// All of these names hold the one StageFactory, as do deviceInfo and the four log names on
		// the next line.
		dialogs = stages = windows = patternTools = messages = alerts = notifications = project = importer = mainWindow = stageFactory;
		deviceInfo = stageFactory;
		log = logger = info = store = stageFactory;
		navigator = new LogWindow( DirectFloatBuffer.decode(""), stage);
		status = navigator;
		presetPanel = new PresetPanel(this );
		generatorState = editorState = accordsState = presetPanel;
		onClose = closeCallback;
		AppLog.logError(FileDownloader.decode(""));
		startupView = new AboutStage(this );
		// The owner stage is hidden before the startup view is shown.
		owner.hide();
		
		startupView.show();

		// Initialization continues in InitStep at step 1 on a later run of the FX thread, after
		// the startup view has been shown.
		postStep(1);
	}

	// runs the given initialization step on the FX thread
	private void postStep(int step) {
		Platform.runLater(new InitStep(this ,
				step));
	}

	/**
	 * Static route to postStep for code that holds a window reference.
	 */
	static void access$300(MainWindow window, int step) {
		window.postStep(step);
	}

	public ToolbarModel toolbarModel;

	public AutoSaver autoSaver;
	public ButtonStyleCodec styleCodec;
	public ChangeNotifier notifier;
	public TimelineView timelineView;
	public ScheduledLoader playbackTimer;
	public SettingsPanel settingsPanel;
	public AudioExportPane audioExport;
	public DirectoryRegistry directories;
	public ChannelSettings channelSettings;
	public ToolWindow toolWindow;
	public PresetPanel presetPanel;
	public HoverValueBinder hoverBinder;
	public ToolPanel2 menuBar;
	public ToolPanel sidePanel;
	public boolean loadFailed;
	private Runnable onClose;
	public ViewContext viewContext;
	public SharedState sharedState;
	public SequencerTrack getSequencerTrack() {
		return (SequencerTrack) statusProperty
				.get();
	}

	public ViewTabsController viewTabs;
	public SharedProperty enabledProperty;

	public SampleBrowser sampleBrowser;

	public SharedProperty titleProperty;

	/**
	 * Always allows closing; force is not consulted.
	 */
	public boolean canClose(boolean force) {
		return true;
	}
	/**
	 * width is a percentage of the startup view's host width. With a host 800 wide, 25 gives 0.25
	 * × 800 = 200. Min, pref and max are set to the same value so the layout cannot stretch or
	 * shrink the spacer.
	 */
	public void setSpacerWidth(double width) {
		width = width / 100;
		startupView.spacer.setMaxWidth(width
				* startupView.host.getWidth());
		startupView.spacer.setPrefWidth(width
				* startupView.host.getWidth());
		startupView.spacer.setMinWidth(width
				* startupView.host.getWidth());
	}
	public MidiDeviceManager getMidiManager() {
		return midiManager;
	}
	public MidiDeviceManager midiManager;
	public PageTreeModel getPageTree() {
		return (PageTreeModel) pageTreeProperty
				.get();
	}

	public SharedProperty selectionProperty;
	public SharedProperty fileProperty = new SharedProperty(
			null);
	public LoginDialog loginDialog;
	public ViewSettings viewSettings;
	public ru.es.SelrorixStudio.fxml.MainWindow view;
	public SharedProperty modifiedProperty = new SharedProperty(
			Boolean.valueOf(false));
	public WindowHelper getHelper() {
		return helper;
	}

	public SharedProperty pageTreeProperty;
	public SharedProperty readyProperty = new SharedProperty(
			Boolean.valueOf(false));
	public File projectFile;

	public SharedProperty pendingProperty;
	public SelectionModel2 currentPanel;

	public SharedProperty statusProperty;

	public ReflectiveStringDecoder stringDecoder;

	/**
	 * Parent path of the current file, worked out by FileHelper.
	 */
	public String getProjectPath() {
		return FileHelper.getParentPath((File) fileProperty
				.get());
	}

	public SharedProperty loadingProperty;
	public SharedProperty busyProperty;
	public SharedProperty busy;
	public PresetTree presets;
	/**
	 * Needs start to have run, since the dialogs and the owner link use the stage it created.
	 */
	public void buildScene() throws Exception {
		exportTask = new ExportTask(this ,
				(NodeHost) null);
		channelSettings = new ChannelSettings(this ,
				stage);
		preferences = app = channelSettings;
		
		loginDialog = new LoginDialog(this ,
				stage);
		view = new ru.es.SelrorixStudio.fxml.MainWindow();
		// The view must exist first, because the context reads its controller's header.
		viewContext = new ViewContext(this, view.controller.upperArrangeHeader);
		Scene scene;
		Parent root = view.root;
		// The window is registered before view.initialize runs.
		StudioApp
				.windowRegistry
						.register(this );

		view.initialize(this ,
				stage);
		// JavaFX only allows initOwner before a stage is first shown, so this must stay ahead of
		// stage.show.
		stage.initOwner(StudioApp.primaryStage);
		scene = new Scene(root);
				
		// A key press with Alt down that is still unconsumed when it reaches the scene is consumed
		// here, which ends its dispatch.
		scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> {
			if (event.isAltDown() && event.isConsumed() == false) {
				event.consume();
			}
		});
		stage.setScene(scene);
		
		// The view is put in its default mode before the stage becomes visible.
		view.setMode(ViewMode.DEFAULT);
		stage.show();
	}

	@Override
	public String getTagName() {
		return null;
	}
	public FxTaskQueue getTaskQueue() {
		return taskQueue;
	}

	public AudioExportPane getAudioExport() {
		return audioExport;
	}
	public ExportTask exportTask;
	/**
	 * Moves the current file's path to the front of the recent list without duplicates. For [a, b,
	 * c] and file b, removeEqual leaves [a, c] and pushFront gives [b, a, c]. A file must be set,
	 * since its toString is called.
	 */
	public void recordRecentFile() {
		BoundedHistoryBuffer
				recentFiles = (BoundedHistoryBuffer) Settings
						.getInstance()
						.languageChoice
						.get();

		recentFiles.removeEqual(fileProperty.get()
				.toString());
		recentFiles.pushFront(fileProperty
				.get().toString());

		StudioApp.instance.recentMenu.refresh();
	}
	

	public final SharedProperty selectedGroup = new SharedProperty(null);
	public final SharedProperty currentItem = new SharedProperty(null);
	public final SharedProperty groupLabel = new SharedProperty("");
	public final SharedProperty groupSource = new SharedProperty(null);
	public final SharedProperty groupBinding = new SharedProperty(null);
	public final SharedProperty saveStatus = new SharedProperty(null);
	public final SharedProperty viewActions = new SharedProperty(null);
	public final SharedProperty zoomProperty = new SharedProperty(null);
	public final SharedProperty themeProperty = new SharedProperty(null);
	public final Counters counters = new Counters();
	public final RecordingState playback = new RecordingState();
	/**
	 * recorder and playback are one object.
	 */
	public final RecordingState recorder = playback;
	// brackets the drags and the clip edits of the arrangement into single undo steps
	public final ArrangementEdit dragHelper = new ArrangementEdit(this), trackHost = dragHelper;
	public TransportModel transportModel;
	public TrackController trackController;
	public PanelController2 pianoRoll;
	public KeyboardShortcuts shortcuts;
	public boolean enabled = true;

	/**
	 * Set in shareProperties as aliases of statusProperty, so each name reads and writes the
	 * current sequencer track.
	 */
	public SharedProperty activeTrack, activeTrackRef, playingTrack, focusedTrack, noteList;
	/**
	 * All aliases of selectedGroup, set in shareProperties; recording joins them there too.
	 */
	public SharedProperty activeOwner, selectedItem, itemPane, tracks, trackList, currentPane, selectedTrack, itemPaneRef, activeList;
	/**
	 * Aliases of pageTreeProperty, the property behind getPageTree.
	 */
	public SharedProperty activePage, pageModel, pageProperty, currentProject;
	/**
	 * groupProperty and selectedPage alias currentItem, currentFileProp aliases fileProperty,
	 * dirty aliases modifiedProperty, and dirtyState aliases readyProperty.
	 */
	public SharedProperty groupProperty, selectedPage, currentFileProp, dirty, dirtyState;
	public UndoHistory history, undo;
	public Counters modeState, undoStack, counter, changes;
	public HoverValueBinder shortcutsHost, hoverValueBinder, tooltips, helpRegistry, binder;
	public FocusedEditorDelegate actions, focusedEditorDelegate, keyBindings, activeTool, inserts, trackContainer, contentPane, rootNode;
	public ChangeNotifier changeNotifier, ticks;
	public FxTaskQueue sync, editQueue;
	public StageFactory dialogs, stages, windows, patternTools, messages, alerts, notifications, project, importer, mainWindow;
	// the log the window shows its messages in, the importers of dropped files and the tracks the randomizer is asked to fill
	public LogWindow status;
	public Importers importers;
	public final ListenerList newTracks = new ListenerList();
	public PresetTree library, devices, deviceFactory, registry, workspace, projectPaths;
	public ToolWindow windowHost, mixer;
	public AudioExportPane exportWindow, exportPane;
	public ScheduledLoader metronomeTimer;
	public PanelController arranger, bottomPanel;
	public ItemListPane2 defaultGroup, trackRegistry;
	public ChannelSettings preferences, app;
	public ExplorerTreeController helpMenu;
	public MidiDeviceManager midiInputs;
	public PresetPanel generatorState;
	public PresetPanel accordsState;
	public EnvelopeFillDialog automateState;
	public ViewModelBase improState;
	public PresetPanel editorState;
	public Settings settings;
	public SharedProperty activeItem;
	public SharedProperty recording;
	public TimelineView timeline;
	public SelectionModel selection;
	public HoverValueBinder ui;
	public StageFactory deviceInfo;
	public DirectoryRegistry files;
	public SettingsModel harmony, bands;
	public ru.es.SelrorixStudio.fxml.MainWindow playbackBar;
	public PlaybackEngine engine;
	public TempoMap tempoMap, timing, locator;

	/**
	 * Each chained assignment leaves every name in its group holding one object, so code may use
	 * any of the names. Assigning one name later does not update the others.
	 */
	private void shareProperties() {
		activeTrack = activeTrackRef = playingTrack = focusedTrack = noteList = statusProperty;
		activeOwner = selectedItem = itemPane = tracks = trackList = currentPane = selectedTrack = itemPaneRef = activeList = selectedGroup;
		activePage = pageModel = pageProperty = currentProject = pageTreeProperty;
		groupProperty = selectedPage = activeItem = currentItem;
		recording = selectedGroup;
		currentFileProp = fileProperty;
		dirty = modifiedProperty;
		busy = busyProperty;
		// dirtyState follows readyProperty, not modifiedProperty.
		dirtyState = readyProperty;
		history = undo = undoHistory;
		commands = scheduler = undoHistory;
		modeState = undoStack = counter = changes = counters;
		dirtyCounter = stats = counters;
		shortcutsHost = hoverValueBinder = tooltips = helpRegistry = binder = ui = hoverBinder;
		actions = focusedEditorDelegate = keyBindings = activeTool = inserts = trackContainer = contentPane = rootNode = editorDelegate;
		sync = editQueue = taskQueue = sessionState;
		settings = Settings.getInstance();
		// notifier is created here rather than in the constructor, so changeNotifier and ticks
		// share it from the start.
		notifier = new ChangeNotifier();
		changeNotifier = ticks = notifier;
	}

	/**
	 * report is ignored. readyProperty starts as false, so this is false until something sets it
	 * true; a null value would throw on unboxing.
	 */
	public boolean isReady(boolean report) {
		return (Boolean) readyProperty.get();
	}

	/**
	 * canEdit, canProceed and accepts all give the same answer as isReady.
	 */
	public boolean canEdit(boolean report) {
		return isReady(report);
	}

	public boolean canProceed(boolean report) {
		return isReady(report);
	}

	public boolean accepts(boolean report) {
		return isReady(report);
	}

	public void attach(XmlSerializable2 child) {
		addChild(child);
	}

	/**
	 * layoutHost, arranger and bottomPanel all point to the given panel, and refreshTask takes
	 * that panel's refresher.
	 */
	public void setCurrentPanel(PanelController panel) {
		layoutHost = panel;
		arranger = bottomPanel = panel;
		refreshTask = panel.refresher;
	}

	// the refresh of the arranger, and the task that may follow it
	public RunnableTask refreshTask, postTask;

	public PanelController getScrollRange() {
		return layoutHost;
	}

	/**
	 * Valid only after start, because startupView is created there.
	 */
	public double getWidth() {
		return startupView.getWidth();
	}

	/**
	 * Every accessor from here through getRevisionHolder returns transportModel.
	 */
	public TransportModel getTransport() {
		return transportModel;
	}

	public TransportModel transport() {
		return transportModel;
	}

	public TransportModel getPlayback() {
		return transportModel;
	}

	public TransportModel getPlaybackState() {
		return transportModel;
	}

	public TransportModel getRevisionHolder() {
		return transportModel;
	}

	/**
	 * Both of these return trackController.
	 */
	public TrackController audioDevices() {
		return trackController;
	}

	public TrackController currentSettings() {
		return trackController;
	}

	public SettingsModel getPrefs() {
		return toolbar;
	}

	/**
	 * Every accessor from here through getWorkspace returns the track held in statusProperty.
	 */
	public SequencerTrack currentTrack() {
		return getSequencerTrack();
	}

	public SequencerTrack getSelectedTrack() {
		return getSequencerTrack();
	}

	public SequencerTrack getSequencer() {
		return getSequencerTrack();
	}

	public SequencerTrack getEditor() {
		return getSequencerTrack();
	}

	public SequencerTrack getWorkspace() {
		return getSequencerTrack();
	}

	public ItemListPane2 getTrackView() {
		return documentModel;
	}

	public PanelController2 getPianoRoll() {
		return pianoRoll;
	}

	public PlaybackEngine getEngine() {
		return engine;
	}

	public UndoHistory commands, scheduler;
	public StageFactory log, logger, info, store;
	public ItemListPane2 arrangement, root;
	public NodeFactory theme, factory;
	public FileBrowser zoom;
	public SidebarFolders sidebar;
	public ProjectView projectView;
	public final DragState dragState = new DragState();
	public PianoRollSource pianoRollSource;
	public final PianoRollView pianoRollView = new PianoRollView();
	public BrowserPanels panels;
	public final ObservableList markers = FXCollections.observableArrayList();
	public SelectionModel2 mainPane;
	public Counters dirtyCounter, stats;
	public final NoteSelection playlistHolder = new NoteSelection();

	public NoteSelection getNotes() {
		return playlistHolder;
	}

	public TransportModel getSession() {
		return transportModel;
	}

	public SequencerTrack getActiveTrackSource() {
		return getSequencerTrack();
	}

	/**
	 * mainEditor and getGestureState both read viewContext, which exists only after buildScene.
	 */
	public TimelineView2 mainEditor() {
		return viewContext.viewState;
	}

	/**
	 * Gives null until buildScene has created the view.
	 */
	public ViewMode getMode() {
		return view == null ? null : (ViewMode) view.mode.get();
	}

	/**
	 * Needs a current sequencer track whose current pattern holds an ItemSyncController; otherwise
	 * the cast or the dereference fails.
	 */
	public SegmentStore getPageSettings() {
		return ((ItemSyncController) getSequencerTrack().currentPattern.get()).store;
	}

	public DragState getDragState() {
		return dragState;
	}

	public DragState getHandle() {
		return dragState;
	}

	public TimelineView2 getGestureState() {
		return viewContext.viewState;
	}

	public TimelineView getTimelineState() {
		return timeline;
	}

	// the chord pads, the tools of the editors, the preset libraries and the rack of the audio tracks
	public Keys items;
	public ToolPanel2 points, tools;
	public AppPaths sessionExport;
	public AudioRack audioRack;

	/**
	 * Returns the same panel as getLayoutHost and getScrollRange.
	 */
	public PanelController getTimeline() {
		return layoutHost;
	}

	public TransportModel getLimits() {
		return transportModel;
	}

	public PlaybackEngine getScheduler() {
		return engine;
	}

	public MainWindow getProjectState() {
		return this;
	}

	/**
	 * modifiedProperty starts as false, so a new window reports no changes until it is set.
	 */
	public boolean isDirty() {
		return (Boolean) modifiedProperty.get();
	}

	// the project is not saved while it plays
	public boolean isLocked() {
		return transportModel.isLocked();
	}
}
