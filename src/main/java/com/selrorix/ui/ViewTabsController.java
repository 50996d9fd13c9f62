package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.XmlBinder;

public final class ViewTabsController extends XmlBinder {

    public Behavior toolbar;

    public Preset inputRouter;

    public Preset drumRouter;

    public Preset outputRouter;

    public PresetView channelTab;

    public PresetView entryTab;

    public PresetView deviceTab;

    @Override
    public String getName() { return ViewUtils.label((Object) ""); }

    public ViewTabsController(MainWindow mainWindow, Behavior toolbar) {
        Settings.getInstance().register(this);
        this.toolbar = toolbar;
        this.inputRouter = new Preset(mainWindow, DragHandler6.label(""));
        this.outputRouter = new Preset(mainWindow, ViewUtils.label((Object) ""));
        this.drumRouter = new Preset(mainWindow, DragHandler6.label(""));
        NoteKeyItem broadcast = new NoteKeyItem(toolbar, 36, true);
        broadcast.enabled.set(toolbar.allItems);
        this.outputRouter.channels.add(broadcast);
        this.inputRouter.primaryPending.set(false);
        addTab(this.outputRouter);

        this.inputRouter.channels.add(new NoteKeyItem(toolbar, 36, false));
        this.inputRouter.channels.add(new NoteKeyItem(toolbar, 60, false));
        this.inputRouter.primaryPending.set(true);
        addTab(this.inputRouter);

        this.drumRouter.channels.add(new NoteKeyItem(toolbar, 60, true));
        this.inputRouter.primaryPending.set(false);
        addTab(this.drumRouter);

        this.channelTab = new HashMapBinding(this, null, ViewUtils.label((Object) ""), this.outputRouter, mainWindow);
        addTab(this.channelTab);

        this.entryTab = new ShowSection(this, null, DragHandler6.label(""), this.inputRouter, mainWindow);
        addTab(this.entryTab);

        this.deviceTab = new NoteBottom(this, null, ViewUtils.label((Object) ""), this.drumRouter, mainWindow);
        addTab(this.deviceTab);
    }
}
