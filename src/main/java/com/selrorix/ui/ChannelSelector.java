/*
 * Holds an audio-channel choice from a TrackController, or a whole AudioTrack in selection, and
 * keeps a label for it in displayText. Chosen names sit in channelNames, and
 * refreshSelectedChannels resolves them against session.channels into selectedChannels. The
 * private constructor does the shared wiring. Each public constructor ends with setupListeners,
 * which recomputes the label whenever selectedChannels or selection changes.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.dalravik.AudioChannel;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public class ChannelSelector extends XmlBinder {

    public String presetName;

    public static StringConverter converter = new ObjectStringConverter();

    public AudioTrack patch;

    public SharedProperty selection = new SharedProperty(null);

    public ObservableList selectedChannels = FXCollections.observableArrayList();

    public SharedProperty displayText = new SharedProperty(PseudoClassBinder2.decode(""));

    public boolean locked = false;

    public int index = 0;

    public final TrackController session;

    public ParameterProperty customText = new ParameterProperty(this, ChangeNotifier.decode(""), PseudoClassBinder2.decode(""));
    public ParameterProperty useCustomText = new ParameterProperty(this, false, ChangeNotifier.decode(""));
    /**
     * channels is the selectedChannels list object itself, not a copy, so changes through either
     * name show in both.
     */
    public ObservableList channels = selectedChannels;

    public List channelNames = new FastTable();

    public long timestamp;

    /**
     * Rebuilds the list in session order, adding each channel whose name is in channelNames. A
     * name with no match simply drops out of the list but stays in channelNames. Session channels
     * that share a chosen name are all added.
     */
    private void refreshSelectedChannels() {
        selectedChannels.clear();
        for (Object item : session.channels) {
            AudioChannel channel = (AudioChannel) item;
            if (channelNames.contains(channel.getChannelName())) {
                selectedChannels.add(channel);
            }
        }

    }

    public static void refreshSelectedChannelsOf(ChannelSelector selector) {
        selector.refreshSelectedChannels();
    }

    /**
     * The private constructor has already refreshed with no names, so the given channels are set
     * directly and their names recorded for later refreshes. setupListeners comes last so its
     * first run sees the filled list.
     */
    public ChannelSelector(TrackController session, AudioChannel... channels) {
        this(session);

        this.selectedChannels.setAll(channels);

        for (AudioChannel c : channels) {
            this.channelNames.add(c.getChannelName());
        }
        setupListeners();
    }

    /**
     * Priority is custom mode, then resolved channels, then stored names. At most the first two
     * entries are shown: with A, B and C resolved, the label is A, a separator, then B.
     */
    public String toString() {

        //custom text overrides all
        if ((boolean) useCustomText.get()) {

            // In custom mode a non-null selection takes precedence over customText and is cast to
            // AudioTrack, so selection must hold a track here.
            if (selection.getValue() != null) {
                return PseudoClassBinder2.decode("") + ((AudioTrack) selection.getValue()).session.getLabel();
            } else {
                return ChangeNotifier.decode("") + (String) customText.get();
            }
        } else {
            if (!selectedChannels.isEmpty()) {
                if (selectedChannels.size() == 1) {
                    return ((AudioChannel) selectedChannels.get(0)).getChannelName();
                } else {
                    return ((AudioChannel) selectedChannels.get(0)).getChannelName()  + PseudoClassBinder2.decode("") + ((AudioChannel) selectedChannels.get(1)).getChannelName();
                }
            } else {
                if (channelNames.size() == 0) {
                    return ChangeNotifier.decode("");
                } else if (channelNames.size() == 1) {
                    return ((String) channelNames.get(0)) + PseudoClassBinder2.decode("");
                } else {
                    return ((String) channelNames.get(0)) + ChangeNotifier.decode("") + ((String) channelNames.get(1)) + PseudoClassBinder2.decode("");
                }
            }
        }
    }

    public static void refresh(ChannelSelector selector) {
        selector.refreshSelectedChannels();
    }

    @Override
    public String getTagName() {
        return ChangeNotifier.decode("");
    }

    /**
     * Restores the selector from XML. setupListeners runs after loadFromElement so the first label
     * reflects the loaded state.
     */
    public ChannelSelector(AudioTrack patch, String presetName, Element element) {
        this(patch.session.window.trackController);
        this.patch = patch;
        this.presetName = presetName;

        loadFromElement(element);
        setupListeners();
    }

    /**
     * Each call adds another listener to both selectedChannels and selection, so each public
     * constructor calls it exactly once.
     */
    public void setupListeners() {
        InvalidationListener listener = observable -> {
            displayText.set(toString());

            AppLog.logError(PseudoClassBinder2.decode("") + (String) displayText.get());
        };


        selectedChannels.addListener(listener);

        selection.addListener(new SelectionListener3(this, true, listener));

        // Fires the listener by hand so displayText is set before any change event arrives; the
        // lambda never reads its argument, so null is harmless.
        listener.invalidated(null);

    }

    private Runnable loadAction;

    public void bindTo(Runnable action) {
        this.loadAction = action;
    }

    @Override
    public void readXml(Element e) {
        // The superclass reads the element first, so loadAction sees the loaded values. loadAction
        // is set in the private constructor, which every public constructor goes through.
        super.readXml(e);
        loadAction.run();
    }

    /**
     * Equal only when both hold the very same non-null selection object. Selectors without a
     * selection equal only themselves, whatever channels they hold.
     */
    public boolean equals(Object a) {
        if (this == a) {
            return true;
        } else if (a == null || getClass() != a.getClass()) {
            return false;
        } else {
            ChannelSelector other = (ChannelSelector) a;

            if ((selection.get() != null) && selection.get() == other.selection.get()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * With useCustomText on and selection set to the track, toString shows the track session's
     * label.
     */
    public ChannelSelector(AudioTrack patch) {
        this(patch.session.window.trackController);
        this.patch = patch;
        selection.set(patch);
        useCustomText.set(true);

        setupListeners();
    }

    private ChannelSelector(TrackController session) {
        super();
        this.session = session;
        selection.addListener(new SelectionListener2(this));

        this.bindTo(new SessionListener(this, session));
        session.channels.addListener(new InvalidationForwarder(this));

        // channelNames is still empty at this point, so selectedChannels starts empty.
        refreshSelectedChannels();
    }
}
