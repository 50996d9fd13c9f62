/*
 * Handles a click in a tool window by opening a browser on one of four panels, chosen by the
 * device's clip kind. The default name is the model title, a decoded separator and the current
 * time string. When useValue is false, the window's title property replaces that name. The
 * window's settings, the device style, the name, useValue and the setter are all passed to the
 * browser unchanged.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClickHandler implements EventHandler
{
    public final ToolWindowBase owner;
    public final boolean useValue;
    public final ValueSetter setter;

    public ClickHandler(ToolWindowBase owner, boolean useValue, ValueSetter setter)
    {
        this.owner = owner;
        this.useValue = useValue;
        this.setter = setter;
    }

    /**
     * Clip kinds other than INSTRUMENT, TRACK, AUDIO and PATTERN match no branch, so the click
     * opens nothing. getDevice is called again for each comparison.
     */
    public void onMouseClick(MouseEvent event)
    {
        String name = owner.model.getTitle() + UiText.decode("") + DateTimeUtils.currentTimeString();
        // The isEmpty test keeps the built name only when the joined string is empty. Otherwise a
        // false useValue always swaps in the title.
        if (!useValue && !name.isEmpty())
            name = (String) owner.titleProperty.get();
        // the store is chosen by the kind of the device shown in the window
        if (ToolWindowBase.getDevice(owner).getClipKind() == ClipKind.INSTRUMENT)
            owner.app.panels.notes.openBrowser(ToolWindowBase.settingsOf(owner), ToolWindowBase.getDevice(owner).getStyle(), name, useValue, setter);
        else if (ToolWindowBase.getDevice(owner).getClipKind() == ClipKind.TRACK)
            owner.app.panels.velocity.openBrowser(ToolWindowBase.settingsOf(owner), ToolWindowBase.getDevice(owner).getStyle(), name, useValue, setter);
        else if (ToolWindowBase.getDevice(owner).getClipKind() == ClipKind.AUDIO)
            owner.app.panels.control.openBrowser(ToolWindowBase.settingsOf(owner), ToolWindowBase.getDevice(owner).getStyle(), name, useValue, setter);
        else if (ToolWindowBase.getDevice(owner).getClipKind() == ClipKind.PATTERN)
            owner.app.panels.other.openBrowser(ToolWindowBase.settingsOf(owner), ToolWindowBase.getDevice(owner).getStyle(), name, useValue, setter);
    }

    @Override
    public void handle(Event event)
    {
        // The cast is unchecked, so this handler must only receive mouse events; any other event
        // throws ClassCastException.
        onMouseClick((MouseEvent) event);
    }
}
