/*
 * Registers itself with the settings and builds three channel routers and three device tabs,
 * adding each as a child. The order is the output router, the input router, the drum router, then
 * the channel, entry and device tabs. Each tab is bound to one router: channel to output, entry to
 * input, and device to drum.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.XmlBinder;

public final class ViewTabsController extends XmlBinder {

    public ToolbarModel toolbar;

    public ChannelRouter inputRouter;

    public ChannelRouter drumRouter;

    public ChannelRouter outputRouter;

    public MidiDeviceBase channelTab;

    public MidiDeviceBase entryTab;

    public MidiDeviceBase deviceTab;

    @Override
    public String getTagName() { return ViewUtils.label((Object) ""); }

    public void addTab(XmlSerializable2 tab) {
        addChild(tab);
    }

    public ViewTabsController(MainWindow mainWindow, ToolbarModel toolbar) {
        Settings.getInstance().register(this);
        this.toolbar = toolbar;
        this.inputRouter = new ChannelRouter(mainWindow, DragHandler6.label(""));
        this.outputRouter = new ChannelRouter(mainWindow, ViewUtils.label((Object) ""));
        this.drumRouter = new ChannelRouter(mainWindow, DragHandler6.label(""));
        // The output router's only target is on 36 with the true flag, and its enabled state is
        // taken from toolbar.allItems; the other routers' targets get no such binding here.
        ChannelTarget broadcast = new ChannelTarget(toolbar, 36, true);
        broadcast.enabled.set(toolbar.allItems);
        this.outputRouter.channels.add(broadcast);
        this.inputRouter.primaryPending.set(false);
        addTab(this.outputRouter);

        // The input router gets two targets, on 36 and 60, both with the false flag, while the
        // drum router below gets one on 60 with the true flag.
        this.inputRouter.channels.add(new ChannelTarget(toolbar, 36, false));
        this.inputRouter.channels.add(new ChannelTarget(toolbar, 60, false));
        this.inputRouter.primaryPending.set(true);
        addTab(this.inputRouter);

        this.drumRouter.channels.add(new ChannelTarget(toolbar, 60, true));
        // The input router's primaryPending is set three times in this constructor and ends false,
        // and the drum router's primaryPending is not set here.
        this.inputRouter.primaryPending.set(false);
        addTab(this.drumRouter);

        // Each tab is created with this controller as its parent, a null second argument, its
        // router and the main window.
        this.channelTab = new HashMapBinding(this, null, ViewUtils.label((Object) ""), this.outputRouter, mainWindow);
        addTab(this.channelTab);

        this.entryTab = new DeviceChannel(this, null, DragHandler6.label(""), this.inputRouter, mainWindow);
        addTab(this.entryTab);

        this.deviceTab = new MidiDeviceChannel(this, null, ViewUtils.label((Object) ""), this.drumRouter, mainWindow);
        addTab(this.deviceTab);
    }
}
