/*
 * An item of kind 1 with no limit, bound to the SequencerTrack that owns it. The one-argument
 * constructor sets length 1, refreshes, builds the view through the shared componentFactory, adds
 * that view as a child and runs a ChangeWatcher on every tick of the owner's context. The other
 * constructors chain to it, then load XML or set start and end ticks and refresh again.
 * fireChanged hands this item to the owner's engine.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ProjectItemView2 extends ItemBase {

    public SequencerTrack owner;
    public AudioEffect view;
    public int count = 0;
    public long stamp = 0L;
    // the clip's redraw, told when its sample, title, pitch or gain change
    public final DeferredObservable renderer = listenerHost;
    /**
     * renderer, layout and content all hold the same inherited listenerHost, so a listener added
     * through any one of them is reached through all three.
     */
    public final DeferredObservable layout = listenerHost;
    public final DeferredObservable content = listenerHost;

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public int getLimit() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isInvalid() {
        Document2 project = (Document2) getView().getChannels().get(0);
        if (!project.isOpen()) {
            return true;
        }
        return false;
    }

    public void fireChanged() {
        owner.engine.setItem(this);
    }

    public ProjectItemView2(SequencerTrack owner) {
        this.owner = owner;
        this.length.set(1);

        refresh();

        // The view is created only after the first refresh, so getView returns null during that
        // refresh.
        view = componentFactory.create(this.owner.grid, owner, this);

        addChild((XmlSerializable2) view, DragHandler6.of(""));

        ChangeWatcher changeEntry = new ChangeWatcher(this);

        owner.context.ticks.subscribe(t -> changeEntry.run());
    }

    public ProjectItemView2(SequencerTrack owner, Element e) {
        this(owner);
        readXml(e);
        refresh();
    }

    public ProjectItemView2(SequencerTrack owner, int start, int end) {
        this(owner);
        this.startTick.set(start);
        this.endTick.set(end);
        refresh();
    }

    public static ComponentFactory3 componentFactory = FxTaskLauncher.instance;

    public AudioEffect getView() {
        return view;
    }

    public ProcessingHandler getHandler() {
        // Throws ClassCastException if the factory's view is not a ProcessingHandler; getSource
        // returns the same cast value.
        return (ProcessingHandler) view;
    }

    public ProcessingHandler getSource() {
        return getHandler();
    }

}
