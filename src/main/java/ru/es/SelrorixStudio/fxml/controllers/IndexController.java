/*
 * Holds public references to the main window's controls: menus, toggles, choice boxes, panes,
 * level indicators and editor views. It has no behaviour beyond static string helpers. Every field
 * starts null and nothing in the class assigns one, so they must be populated from outside before
 * use. Because the fields are public and non-final, any code can also replace them. decode uses
 * the same pairwise scheme as DeviceMiniPanelController.decode but with different keys, and the
 * other helpers return their argument unchanged.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.ColoredLayerPane;
import com.selrorix.ui.ControlPanel;
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.ChartPanel;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.MoveableScrollPane;
import com.selrorix.ui.SelectablePane;
import com.selrorix.ui.SequencePane;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import ru.es.jfx.audio.LineRegulator;
import ru.es.jfx.componentsv2.PressFilterPane;
import ru.es.jfx.componentsv2.ResizableSplitter;
import ru.es.jfx.componentsv2.Renderer;
import ru.es.jfx.componentsv2.LevelIndicator;
import ru.es.jfx.componentsv2.Curve;

/**
 * Has no constructor, initializer or instance method, so an instance carries only what others
 * write into its fields.
 */
public final class IndexController {
    public Button randomAll;

    public Button rndPatternBtn;

    public Button rndInstrumentBtn;

    /**
     * ChoiceBox is used as a raw type here and in the other choice boxes and the browser TreeView,
     * so their values are untyped Objects and callers must cast them.
     */
    public ChoiceBox randomizerRole;

    public BorderPane randomizerPane;

    public CheckMenuItem randomizerSoundOnGenInstr;

    public ToggleButton randomizerShowBtn;

    public Button variationClone;

    public Button variationAdd;

    public VBox variationsVbox;

    public ResizableSplitter swingSpinner;

    public ResizableSplitter bpmSpinner;

    public ChoiceBox swingTypeChooser;

    public ToggleButton showAutomateGenerator;

    public ToggleButton showMusicGenerator;

    public ToggleButton showAccords;

    public ToggleButton showImpro;

    public MenuItem patternSaveMidi;

    public MenuItem patternLoadMidi;

    public ToggleButton showTips;

    public Label tipsHeader;

    public Renderer pianoRollHScrollBar;

    public TimelineView2 pianoRollHeader1;

    public CheckBox functionMenuShowVeloPanel;

    public SequencePane pianoRollTimeStretch;

    public SelectablePane pianoRollVeloPanel;

    public Renderer pianoRollVScrollBar;

    public MenuItem automateAddMenuBtn;

    public BorderPane liveStepSequencerPane;

    public MoveableScrollPane liveSequencerExternal;

    public MoveableScrollPane stepSequencerScrollPane;

    public Pane sequencerDropPane;

    public ToggleButton stepSequencerBtn;

    public Button addChannelStepSQ;

    public ChartPanel pianoRollNotesList;

    public VBox sequencerLabelInfo;

    public VBox sequencerVBox;

    public Renderer arrangerHScrollBar;

    public Button addChannelBtn;

    public ToggleButton mouseModePenArr;

    public ToggleButton mouseModeMouseArr;

    public Pane arrangerBottomPane;

    public PressFilterPane arrangerRoot;

    public ColoredLayerPane pianoRollCenter;

    public PressFilterPane pianoRollRoot;

    public TimelineView2 upperArrangeHeader;

    public LayeredPane clipArrangerPaintingPane;

    public AnchorPane arrangerRootInternal;

    public MoveableScrollPane channelsListScrollPane;

    public LayeredPane arrangerChannelsListPP;

    public VBox masterChannelBox;

    public VBox channelsList;

    public LayeredPane masterClipArrangerPP;

    public ControlPanel arrangerTimeSelectionHeader;

    public LevelIndicator audioInIndicatorR;

    public LevelIndicator audioInIndicatorL;

    public LevelIndicator channelVolIndicatorR;

    public Pane channelVolBox;

    public LineRegulator channelVolRegulator;

    public LevelIndicator channelVolIndicatorL;

    public ToggleButton mouseModeMute;

    public ToggleButton mouseModePen;

    public ToggleButton mouseModeMouse;

    public ToggleButton playModeBtn;

    public ToggleButton mouseModeRoll;

    public Slider metroVolumeSlider;

    public MenuItem patternSavePreset;

    public MenuItem patternSaveFactoryPreset;

    public ToggleButton patternToolsBtn;

    public MenuItem editPatternLegato;

    public MenuItem editPatternGridEnds;

    public MenuItem editPatternGridStarts;

    public MenuItem editPatternGrid;

    public ChoiceBox rollModeType;

    public CheckBox rollModeHalfLen;

    public ChoiceBox midiIn;

    public ChoiceBox channelAudioInput;

    public CheckMenuItem showMidiIn;

    public CheckMenuItem showAudioInAlwaysM;

    public CheckBox recMenuDontTouchNotes;

    public CheckBox recMenuCutOnRec;

    public CheckBox recMenuAutoGrid;

    public CheckBox recMenuClipAppend;

    public ChoiceBox recMenuFixedNoteLen;

    public CheckBox recMenuMetroBefore;

    public CheckBox recMenuRecAuto;

    public CheckBox playMenuGoToStartAfterEnd;

    public MenuItem editPaste;

    public CheckMenuItem menuShowMidiIN;

    public MenuItem editSelectAll;

    public MenuItem editMenuRedo;

    public MenuItem editMenuUndo;

    public MenuItem editCut;

    public MenuItem editCopy;

    public MenuItem editDelete;

    public MenuItem showPreferences;

    public MenuItem editDuplicate;

    public MenuItem editRename;

    public VBox audioInFull;

    public ToggleButton audioChMonitor;

    public VBox audioInIndicators;

    public Curve cpuLoader;

    public ToggleButton recBtn;

    public Menu gridMenu;

    public MenuItem fullScreenBtn;

    public Label trackTimeInfo;

    public ToggleButton showMixer;

    public ToggleButton showChannelBar;

    public ToggleButton metronomeBtn;

    public ToggleButton playStopBtn;

    public BorderPane stepSequencerExternal;

    public VBox midiInExternal;

    public VBox tipsExternal;

    public BorderPane loadingFillPane;

    public VBox mediaRackContainer;

    public AnchorPane channelBar;

    public VBox groupInfoText;

    public VBox masterTextInfo;

    public VBox clipEditorTxtInfo;

    public Label tipsText;

    public MenuBar menuBar;

    public MenuItem projectAboutMenuItem;

    public AnchorPane browserPane;

    public TreeView browser;

    public ToggleButton showBrowser;

    public CheckMenuItem showAudioInAlways;

    public MenuItem fileMenuSaveProjectAs;

    public MenuItem fileMenuSaveProject;

    public MenuItem fileMenuExport;

    public MenuItem fileMenuOpenProject;

    public CheckMenuItem menuShowMidiFX;

    public CheckMenuItem showMidiFX;

    public HBox bottomWindowsPanel;

    public MenuButton channelAudioOutput;

    public MenuItem authorizeSelrorix;

    /**
     * Each output character is the input character XORed with a key chosen by its distance from
     * the end. For a length-4 string, indexes 3 and 1 take the first key and indexes 2 and 0 the
     * second. Applying it twice restores the input. Its keys differ from
     * DeviceMiniPanelController.decode, so the two give different results for the same non-empty
     * input. A non-String argument throws ClassCastException, and null throws
     * NullPointerException.
     */
    public static String decode(Object value) {
        String text = (String) value;
        char[] chars = new char[text.length()];
        int i = chars.length - 1;
        // characters are xor-ed pairwise with two keys, starting from the end
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ ((3 ^ 5) << 4 ^ (3 << 2 ^ 3)));
            i--;
            // Needed for odd lengths: once index 0 has taken the first key the counter is -1, and
            // without this break the next line would read index -1 and throw.
            if (i < 0) {
                break;
            }
            chars[i] = (char) (text.charAt(i) ^ (5 << 4 ^ (3 << 2 ^ 3)));
            i--;
        }
        return new String(chars);
    }

    /**
     * First of six pass-through helpers: this one and getString, key, text, textOf and unscramble
     * each return their argument unchanged, so null comes back as null.
     */
    public static String decodeText(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    public static String key(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String textOf(String s) {
        return s;
    }

    /**
     * Does not call decode; the input comes back untouched.
     */
    public static String unscramble(String s) {
        return s;
    }
}
