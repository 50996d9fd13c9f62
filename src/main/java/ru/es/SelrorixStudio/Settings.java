/*
 * Holds the application's persistent settings as one lazily created registry. The constructor
 * builds every ParameterProperty with its default and this registry as owner, adds the file-list
 * children, and then reads the stored settings file so saved values can replace the defaults. save
 * writes the registry's element back to that same file. The static accessors all hand out the one
 * shared instance. Several fields are aliases that point at another field's property rather than
 * separate settings.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.BoundedHistoryBuffer;
import com.selrorix.ui.CollectionUtils;
import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FileListXml;
import com.selrorix.ui.Geometry;
import com.selrorix.ui.PresetTree;
import com.selrorix.ui.RandomUtil;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.SharedState;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.StringCipher;
import com.selrorix.ui.StringDecoder;
import com.selrorix.ui.XmlSerializable2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.telledor.binding.NamedBinder;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.ParameterRegistry;

/**
 * Extends ParameterRegistry, so each ParameterProperty built with this as its first argument
 * belongs to this registry, and the children added through addChild sit in the same registry.
 */
public final class Settings extends ParameterRegistry {

    public ParameterProperty enableAutoSave, showHiddenFiles, useDarkTheme;
    public SharedProperty busyFlag;
    /**
     * recentFiles and searchRoots are plain observable lists; their contents are stored through
     * the FileListXml children that the constructor registers for them.
     */
    public ObservableList recentFiles;
    public ParameterProperty invertSelection;
    public PresetTree historyManager;
    public ParameterProperty wrapLines;
    public ParameterProperty keepOpen;
    public ParameterProperty confirmDelete;
    public ObservableList<File> searchRoots;
    public ParameterProperty smoothScroll;
    public ParameterProperty showGrid;
    public ParameterProperty defaultFont;
    public ParameterProperty showToolbar;
    public ParameterProperty workspaceDir;
    public ParameterProperty<Boolean> autoIndent;
    public ParameterProperty encoding;
    public ParameterProperty<Integer> zoomLevel;
    public ParameterProperty showLineNumbers;
    public ParameterProperty highlightCurrent;
    public ParameterProperty softTabs;
    public ParameterProperty<Integer> tabWidth;
    public ParameterProperty mirrorLayout;
    public ParameterProperty trimTrailing;
    public ParameterProperty lockPanels;
    public ParameterProperty<Boolean> promptOnExit;
    public ParameterProperty checkUpdates;
    public ParameterProperty dimInactive;
    public ParameterProperty<Integer> retryCount;
    public ParameterProperty sortNewestFirst;
    public ParameterProperty sortMode;
    public ParameterProperty selectedTabIndex;

    /**
     * The constructor's loadFile reads this file and save writes it; it lives in AppPaths.dataDir,
     * and its path is fixed once when the instance is created.
     */
    File settingsFile = new File(AppPaths.dataDir, StringDecoder.decode(""));
    public NamedBinder languageChoice;
    public ParameterProperty lastOpenedFile;
    public ParameterProperty autoBackup;
    public ParameterProperty fontSize;
    public ParameterProperty rememberPosition;
    public ParameterProperty singleInstance;
    public ParameterProperty<Boolean> warnOverwrite;
    public ParameterProperty ignoreHidden;
    public ParameterProperty followLinks;
    public ParameterProperty lineHeight;
    public ParameterProperty themeName;
    public ParameterProperty preferNative;
    public ParameterProperty animateTransitions;
    public ParameterProperty backgroundSync;
    public ParameterProperty verboseLog;
    public ParameterProperty minimizeToTray;
    public ParameterProperty useProxy;
    public ParameterProperty<Integer> maxHistory;
    public ParameterProperty roundCorners;
    public ParameterProperty closeOnSave;
    public ParameterProperty dirtyFlag;
    public ParameterProperty outputFormat;
    public ParameterProperty showSplash;

    /**
     * Singleton slot, filled lazily by getInstance and cleared by resetInstance; while it is set,
     * every static accessor returns this same object.
     */
    private static Settings instance;
	public ParameterProperty focusOnStart;
	public ParameterProperty logEnabled;
	public ParameterProperty wordWrap;
	public ParameterProperty trackRecent;
	public ParameterProperty syncScroll;
	public ParameterProperty<Integer> scaleFactor;
	public ParameterProperty projectRoot;
	public ParameterProperty indentSize;

	public final SharedState sharedState = new SharedState();
	/**
	 * These toggles and the fields on the next three lines are set up in the constructor; some of
	 * them are given an existing property rather than a new one, so two names then share a single
	 * value.
	 */
	public ParameterProperty showChannelBar, showBrowser, showMidiIn, showVeloPanel, showTips, previewNotes, snapToGrid, autoPreview, showAudioInAlways, midiEffectsVisible, metronomeBeforeRec, autoGrid, cutOnRec, dontTouchNotes, recAutomation, clipAppend, rollHalfLength, notifyOnPreview, sustainNotes, syncDefaultValue;
	public ParameterProperty rollModeType, snapDivision;
	public ParameterProperty showMidiFX, recordAutomation, buttonHeight, lastDirectory;
	public ParameterProperty previewOnSelect, drawMode, noteCreated;

    /**
     * After this call, the next getInstance builds a new Settings and reads the settings file
     * again; code that still holds the old instance keeps using the old one.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Creates the instance on first use only, so the constructor's file read happens at that call
     * and not when the class loads.
     */
    public static Settings getInstance() {
        if (instance == null) instance = new Settings();
        return instance;
    }

    public static Settings get() {
        return getInstance();
    }

    public static Settings instance() {
        return getInstance();
    }

    public static Settings current() {
        return getInstance();
    }

    /**
     * This does not read the file again once an instance exists; it returns the same object as
     * getInstance.
     */
    public static Settings load() {
        return getInstance();
    }

    /**
     * Adds a serializable child to the registry through addChild, the same way the constructor
     * adds the two file lists.
     */
    public void register(XmlSerializable2 child) {
        addChild(child);
    }

    void registerFileList(FileListXml list) {
        addChild(list);
    }

    /**
     * Builds a root element, puts the registry's own element under it, and writes the tree to
     * settingsFile through FileHelper.saveXmlGz. On any exception, the error is shown through
     * factory when one is given, the stack trace is printed, and the failure is logged. The
     * exception is not rethrown, so a caller cannot tell from the call itself whether the save
     * worked.
     */
    public void save(StageFactory factory) {
        Element root = new Element(StringDecoder.decode(""));
        root.addContent(createElement(StringCipher.decipher("")));
        try {
            FileHelper.saveXmlGz(root, settingsFile);
            com.selrorix.ui.AppLog.logError(StringDecoder.decode(""));
        } catch (Exception e) {
            // When factory is null, only the printed stack trace and the log record the failure.
            if (factory != null) {
                factory.showError(StringCipher.decipher(""), StringDecoder.decode("") + e.getLocalizedMessage());
            }
            e.printStackTrace();
            com.selrorix.ui.AppLog.logError(StringCipher.decipher(""));
        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * The constructor is private, so instances come only through getInstance. Every property must
     * exist before the loadFile call at the end; among the property lines, order matters only for
     * the aliases, which must come after the property they copy.
     */
    private Settings() {
        // workspaceDir and projectRoot both default to AppPaths.homeDir, but they are separate
        // properties, so changing one leaves the other as it is.
        this.workspaceDir = new ParameterProperty(this, AppPaths.homeDir, StringCipher.decipher(""));
        this.lastOpenedFile = new ParameterProperty(this, new File(StringDecoder.decode("")), StringCipher.decipher(""));
        this.trimTrailing = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.tabWidth = new ParameterProperty(this, 5, StringCipher.decipher(""));
        this.enableAutoSave = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.minimizeToTray = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.animateTransitions = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.preferNative = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.singleInstance = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.trackRecent = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.logEnabled = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.checkUpdates = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.invertSelection = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.syncScroll = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.roundCorners = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.softTabs = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.useProxy = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.showLineNumbers = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.keepOpen = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.showSplash = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.autoBackup = new ParameterProperty(this, false, StringDecoder.decode(""));
        // The default is a fresh random long from RandomUtil, so when nothing is stored, each new
        // instance gets a different default value.
        this.defaultFont = new ParameterProperty(this, RandomUtil.nextLong(), StringCipher.decipher(""));
        this.encoding = new ParameterProperty(this, StringDecoder.decode(""), StringCipher.decipher(""));
        this.themeName = new ParameterProperty(this, StringDecoder.decode(""), StringCipher.decipher(""));
        this.dimInactive = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.useDarkTheme = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.showHiddenFiles = new ParameterProperty(this, true, StringDecoder.decode(""));
        // Each list's FileListXml wrapper is registered right after the list is made; recentFiles
        // gets an empty default list, and searchRoots gets a one-element default holding
        // AppPaths.homeDir.
        this.recentFiles = FXCollections.observableList(new FastTable());
        this.registerFileList(new FileListXml(this.recentFiles, StringCipher.decipher(""), new ArrayList()));
        // languageChoice is an OptionProperty over a BoundedHistoryBuffer backed by an eight-slot
        // String array, not one of the scalar ParameterProperty fields.
        this.languageChoice = new OptionProperty(this, new BoundedHistoryBuffer(new String[8]), StringDecoder.decode(""));
        this.wordWrap = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.lockPanels = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.backgroundSync = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.outputFormat = new ParameterProperty(this, Geometry.DEFAULT_LEVEL, StringDecoder.decode(""));
        this.autoIndent = new ParameterProperty(this, false, StringCipher.decipher(""));
        // busyFlag is built without this registry, so it is not one of the registered parameters
        // and it starts as false on every new instance.
        this.busyFlag = new SharedProperty(Boolean.valueOf(false));
        this.verboseLog = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.fontSize = new ParameterProperty(this, 12, StringCipher.decipher(""));
        this.sortMode = new ParameterProperty(this, 0, StringDecoder.decode(""));
        // The lineHeight default of 22.0 is a double, while fontSize defaults to the int 12;
        // buttonHeight, set below, is this same lineHeight property.
        this.lineHeight = new ParameterProperty(this, 22.0, StringCipher.decipher(""));
        this.searchRoots = FXCollections.observableList(new FastTable());
        this.registerFileList(new FileListXml(this.searchRoots, StringDecoder.decode(""), CollectionUtils.arrayToList(new File[] { AppPaths.homeDir })));
        this.projectRoot = new ParameterProperty(this, AppPaths.homeDir, StringCipher.decipher(""));
        this.selectedTabIndex = new ParameterProperty(this, 0, StringDecoder.decode(""));
        this.dirtyFlag = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.showGrid = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.focusOnStart = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.wrapLines = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.showToolbar = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.sortNewestFirst = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.rememberPosition = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.warnOverwrite = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.retryCount = new ParameterProperty(this, 0, StringCipher.decipher(""));
        this.maxHistory = new ParameterProperty(this, 0, StringDecoder.decode(""));
        this.zoomLevel = new ParameterProperty(this, 0, StringCipher.decipher(""));
        this.scaleFactor = new ParameterProperty(this, 0, StringDecoder.decode(""));
        this.confirmDelete = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.indentSize = new ParameterProperty(this, 0, StringDecoder.decode(""));
        this.followLinks = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.smoothScroll = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.highlightCurrent = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.ignoreHidden = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.promptOnExit = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.mirrorLayout = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.closeOnSave = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.showChannelBar = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.showBrowser = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.showMidiIn = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.showVeloPanel = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.showTips = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.previewNotes = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.snapToGrid = new ParameterProperty(this, true, StringDecoder.decode(""));
        this.autoPreview = new ParameterProperty(this, true, StringCipher.decipher(""));
        this.showAudioInAlways = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.midiEffectsVisible = new ParameterProperty(this, false, StringCipher.decipher(""));
        // metronomeBeforeRec is the softTabs object itself, so setting either one sets both, and
        // only one value exists for the two names.
        this.metronomeBeforeRec = this.softTabs;
        this.autoGrid = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.cutOnRec = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.dontTouchNotes = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.recAutomation = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.clipAppend = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.rollHalfLength = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.notifyOnPreview = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.sustainNotes = new ParameterProperty(this, false, StringDecoder.decode(""));
        this.syncDefaultValue = new ParameterProperty(this, false, StringCipher.decipher(""));
        this.rollModeType = new ParameterProperty(this, 0, StringDecoder.decode(""));
        this.snapDivision = new ParameterProperty(this, 4, StringCipher.decipher(""));
        // These six lines alias earlier properties: showMidiFX is midiEffectsVisible,
        // recordAutomation is recAutomation, buttonHeight is lineHeight, lastDirectory is
        // lastOpenedFile, previewOnSelect is previewNotes, and drawMode is rollModeType. Each
        // alias must come after the property it copies, or the alias would hold null.
        this.showMidiFX = this.midiEffectsVisible;
        this.recordAutomation = this.recAutomation;
        this.buttonHeight = this.lineHeight;
        this.lastDirectory = this.lastOpenedFile;
        this.previewOnSelect = this.previewNotes;
        this.drawMode = this.rollModeType;
        // noteCreated is the only new property in this final group; the lines above it reuse
        // existing ones.
        this.noteCreated = new ParameterProperty(this, false, StringDecoder.decode(""));
        // loadFile runs after every registered property exists, so the values it reads can replace
        // the defaults set above.
        this.loadFile();
        // historyManager is created after loading and is given this registry with its stored
        // values already applied.
        this.historyManager = new PresetTree(this);
    }

    /**
     * Reads the XML tree from settingsFile with FileHelper.readXmlGz and passes the named child of
     * its root to readXml. When readXmlGz returns null, an error is logged and every property
     * keeps its default. If the root has no such child, readXml receives null.
     */
    void loadFile() {
        com.selrorix.ui.AppLog.logInfo(StringDecoder.decode("") + this.settingsFile.getAbsolutePath());
        Element root;
        if ((root = FileHelper.readXmlGz(this.settingsFile)) != null) {
            this.readXml(root.getChild(StringCipher.decipher("")));
        } else {
            com.selrorix.ui.AppLog.logError(StringDecoder.decode(""));
        }
    }

    /**
     * Resets dirtyFlag to false; no code in this class ever sets it to true.
     */
    public void clearDirty() {
        this.dirtyFlag.set(false);
    }
}
