/*
 * Holds the selection state for one track session: a mode property, a selected-channel property,
 * views and an audio processor. The constructor wires listeners, registers the processor as an XML
 * child, queues a reload task and sets defaults when the session is frozen or the song has no
 * default track. readXml loads the children through the superclass, then runs the load listeners
 * in the order they were added. selectFirstLocked takes the first locked selector from the
 * controller's segments, but applies it only when nothing is selected yet.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

import org.jdom2.Element;

public final class SelectionPresenter extends ru.telledor.binding.XmlBinder {
    public final SharedProperty<ChannelItem> modeProperty = new SharedProperty<ChannelItem>(null);
    public final SharedProperty<ChannelSelector> selectedProperty = new SharedProperty<ChannelSelector>(null);
    public AudioTrack session;
    public ChannelSelector playbackState;

    public LevelMeter targetView;

    public LevelMeter sourceView;
    public AudioProcessor processor;
    /**
     * Runnables here run after every readXml call.
     */
    public final List<Runnable> loadListeners = new FastTable<Runnable>();

    @Override
    public String getTagName() {
        return TextLookup.translate("");
    }

    /**
     * Overload resolution uses the argument's static type: serializables become XML children and
     * Runnables become load listeners.
     */
    public void attach(XmlSerializable2 child) {
        addChild(child);
    }

    public void attach(Runnable listener) {
        loadListeners.add(listener);
    }

    @Override
    public void readXml(Element element) {
        // The superclass reads first, so the listeners see the values that were just loaded.
        super.readXml(element);
        for (Runnable listener : loadListeners) {
            listener.run();
        }
    }

    public void selectFirstLocked() {
        ChannelSelector selector = null;
        // Null entries are skipped; if no locked selector is found, selector stays null.
        for (ChannelSelector sel : (Iterable<ChannelSelector>) session.session.window.trackController.segments) {
            if (sel != null && sel.locked) {
                selector = sel;
                break;
            }
        }
        // An existing selection is never replaced here; when nothing is selected and no locked
        // selector exists, null is set.
        if (selectedProperty.get() == null) {
            selectedProperty.set(selector);
        }
    }

    public SelectionPresenter(AudioTrack trackSession) {
        selectedProperty.addListener(new ValueChangeBridge(this));
        attach(new ViewListener(this));
        session = trackSession;
        if (trackSession.session.mode.get() == TrackState.FROZEN) {
            modeProperty.set(ChannelItem.DEFAULT);
        }
        processor = AudioProcessor.defaultFactory.create(trackSession);

        // The reload is deferred until the controller's task queue reports it is ready.
        trackSession.session.window.trackController.taskQueue.runOnceReady(new ReloadTask(this, trackSession));

        attach(processor);

        playbackState = new ChannelSelector(trackSession);
        // This listener is added after the frozen-state default is set, so that earlier set
        // happens before it is registered.
        modeProperty.addListener(new EnabledStateListener(this, trackSession));
        if (trackSession.session.song.defaultTrack == null) {
            modeProperty.set(ChannelItem.DEFAULT);
            // With no default track, the new playback selector is marked locked.
            playbackState.locked = true;
        }
    }

}
