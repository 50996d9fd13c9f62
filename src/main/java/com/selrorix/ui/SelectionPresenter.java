package com.selrorix.ui;

public final class SelectionPresenter extends ru.telledor.binding.XmlBinder {
    public final SharedProperty<ChannelItem> modeProperty = new SharedProperty<ChannelItem>(null);
    public final SharedProperty<ChannelSelector> selectedProperty = new SharedProperty<ChannelSelector>(null);
    public AudioTrack session;
    public ChannelSelector playbackState;

    public LevelMeter targetView;

    public LevelMeter sourceView;
    public AudioProcessor processor;

    @Override
    public String getTagName() {
        return TextLookup.translate("");
    }

    public void selectFirstLocked() {
        ChannelSelector selector = null;
        for (ChannelSelector sel : session.session.routing.getInputs().entries) {
            if (sel != null && sel.locked) {
                selector = sel;
                break;
            }
        }
        if (selectedProperty.get() == null) {
            selectedProperty.set(selector);
        }
    }

    public SelectionPresenter(AudioTrack trackSession) {
        selectedProperty.addListener(new ValueChangeBridge(this));
        attach(new ViewListener(this));
        session = trackSession;
        if (trackSession.session.trackStateProperty.get() == TrackState.FROZEN) {
            modeProperty.set(ChannelItem.DEFAULT);
        }
        processor = AudioProcessor.defaultFactory.create(trackSession);

        trackSession.session.routing.reloadHandlers.register(new ReloadTask(this, trackSession));

        attach(processor);

        playbackState = new ChannelSelector(trackSession);
        modeProperty.addListener(new EnabledStateListener(this, trackSession));
        if (trackSession.session.forceLocked) {
            modeProperty.set(ChannelItem.DEFAULT);
            playbackState.locked = true;
        }
    }

}
