/*
 * Fills the main window's preset tree with one device factory per track, effect or view kind, each
 * built with this registry, a clip kind and two text arguments. The order of the add calls sets
 * the order of the list. Three entries depend on a platform check and two StudioApp flags, and
 * three are built by helpers that mark them selected first. Factories later call bind so that each
 * module they build gets a ValueBinding tied to this registry and its window.
 */
package ru.dalravik;

import app.StudioApp;
import com.selrorix.ui.AbstractParameter;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FileTypeEntry;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.PlatformDetector;
import com.selrorix.ui.StringDecoder;
import com.selrorix.ui.TextDecoder;
import com.selrorix.ui.ValueSupplier;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

/**
 * Аудио-источники.
 */
public final class AudioSourceRegistry {

    /**
     * Builds a ValueBinding from this registry, the window, the module and the supplier, and
     * installs it with setParameter. It returns module.getParameter() rather than the new binding,
     * so the caller gets whatever the module holds after the set.
     */
    final AbstractParameter bind(ViewableModule module, ValueSupplier supplier) {
        final ValueBinding binding = new ValueBinding(this, window, module, supplier);
        module.setParameter(binding);
        return module.getParameter();
    }

    /**
     * Passes straight through to bind with the same arguments.
     */
    final AbstractParameter wrap(ViewableModule module, ValueSupplier supplier) {
        return bind(module, supplier);
    }

    /**
     * Given to every ValueBinding made by bind, and to the factories whose constructors take a
     * window.
     */
    public final MainWindow window;

    /**
     * Reads window.workspace.presetTree.items at once, so the workspace and its preset tree must
     * exist before a registry is constructed.
     */
    public AudioSourceRegistry(MainWindow window) {
        this.window = window;

        // Register all audio node types
        final var items = window.workspace.presetTree.items;
        items.add(new RecordTrackFactory(this, ClipKind.PRIMARY, StringDecoder.decode(""), TextDecoder.decode(""), window));
        // This is a static assignment, so it applies to the whole process and is written again
        // each time a registry is constructed.
        FileTypeEntry.moduleClass = VstHostModule.class;
        items.add(new EffectFactory(this, ClipKind.PRIMARY, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new DrumTrackFactory(this, ClipKind.PRIMARY, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new PanelTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new LoopTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new VoiceTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new ScoreTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new AudioNodeFactoryWide(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new NodeFactoryA(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new NodeFactoryB(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new ViewFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        // This log line is always written. The one inside the check is written only when the
        // platform is supported.
        AppLog.log(StringDecoder.decode(""));
        if (PlatformDetector.isSupportedPlatform()) {
            AppLog.log(TextDecoder.decode(""));
            items.add(new PlatformTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        }
        items.add(new NoteTrackFactory(this, ClipKind.MIDI_EFFECT, StringDecoder.decode(""), TextDecoder.decode("")));
        // These three entries come from helpers that set selected to true before they are added.
        items.add(createClipTrack());
        items.add(createAudioNode());
        items.add(createMixerTrack());
        items.add(new TaskSource(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new StretchTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), TextDecoder.decode("")));
        items.add(new TextTrackFactory(this, ClipKind.DEFAULT, StringDecoder.decode(""), ""));
        // From here on, the TextDecoder result is passed first and the StringDecoder result
        // second.
        items.add(new TempoTrackFactory(this, ClipKind.DEFAULT, TextDecoder.decode(""), StringDecoder.decode("")));
        items.add(new StretchTrackFactoryA(this, ClipKind.DEFAULT, TextDecoder.decode(""), StringDecoder.decode("")));
        items.add(new ChordTrackFactory(this, ClipKind.DEFAULT, TextDecoder.decode(""), StringDecoder.decode("")));
        items.add(new PaneTaskSource(this, ClipKind.PRIMARY, TextDecoder.decode(""), StringDecoder.decode("")));
        items.add(new AutomationTrackFactory(this, ClipKind.SECONDARY, TextDecoder.decode(""), StringDecoder.decode("")));
        // These factories are added only when the matching StudioApp flag is set at construction
        // time. Changing a flag later does not change the list.
        if (StudioApp.experimental) {
            items.add(new ExperimentalTrackFactory(this, ClipKind.SECONDARY, TextDecoder.decode(""), StringDecoder.decode(""), window));
        }
        items.add(new PanelHost(this, ClipKind.PRIMARY, TextDecoder.decode(""), StringDecoder.decode(""), window));
        items.add(new ScopeTrackFactory(this, ClipKind.DEFAULT, TextDecoder.decode(""), StringDecoder.decode(""), window));
        if (StudioApp.effectsEnabled) {
            items.add(new EffectTrackFactory(this, ClipKind.DEFAULT, TextDecoder.decode(""), StringDecoder.decode(""), window));
        }
        items.add(new TunerTrackFactory(this, ClipKind.DEFAULT, TextDecoder.decode(""), StringDecoder.decode(""), window));
    }

    /**
     * Builds a ClipTrackFactory and marks it selected so that it starts selected in the tree. The
     * next two helpers do the same for their own factory classes.
     */
    private DeviceModel createClipTrack() {
        DeviceModel manager = new ClipTrackFactory(this, ClipKind.PRIMARY, StringDecoder.decode(""), TextDecoder.decode(""));
        manager.selected = true;
        return manager;
    }

    private DeviceModel createAudioNode() {
        DeviceModel track = new AudioNodeFactory(this, ClipKind.PRIMARY, StringDecoder.decode(""), TextDecoder.decode(""));
        track.selected = true;
        return track;
    }

    private DeviceModel createMixerTrack() {
        DeviceModel node = new MixerTrackFactory(this, ClipKind.PRIMARY, StringDecoder.decode(""), TextDecoder.decode(""));
        node.selected = true;
        return node;
    }
}
