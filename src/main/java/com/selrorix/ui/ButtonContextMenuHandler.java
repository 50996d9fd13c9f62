/*
 * Mouse handler for a grid button holding a SlotItem. On every click, handle() passes the event to
 * showMenu, which sends one note event per slot entry to the editor's current track. On a
 * secondary (right) click it also opens a two-item context menu under the button. Each menu action
 * gets this handler, so it can reach the button, the slot and the grid builder.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class ButtonContextMenuHandler
				implements EventHandler
{

    /**
     * In the loop, the update clause runs after each next() call, so each entry is applied exactly
     * once, in list order. An empty slot sends no events. Every item must be a ScaleNote, or the
     * cast throws.
     */
    public void showMenu(MouseEvent mouseevent)
    {
	Button button = anchorButton;
	SequencerTrack sequencertrack = panel.host.editor.getTrack();
	ScaleNote slotentry;
	// every entry of the slot is sent to the track as a note on its current channel
	for(Iterator iterator = slot.items.iterator(); iterator.hasNext(); sequencertrack.applyNoteEvent(new MidiNoteEvent(slotentry.getDegree(), sequencertrack.getPlaylist().getLimit(), false), true, false))
            slotentry = (ScaleNote)iterator.next();

	// Notes are sent for any button, so a right click both plays the slot and opens the menu.
	if(mouseevent.getButton() == MouseButton.SECONDARY)
	{
            ContextMenu contextmenu;
            (contextmenu = new ContextMenu()).getItems().addAll(new MenuItem[] {
				new ActionMenuItem(Errors.message(""), new ListSelectionTask(this))
            });
            // Items are added in two calls, so the ListSelectionTask entry is listed above the
            // ToggleAction entry.
            contextmenu.getItems().addAll(new MenuItem[] {
				new ActionMenuItem(FileHelper.label((Object)""), new ToggleAction(this))
            });
            // The menu opens at the button's bottom edge with no offset.
            contextmenu.show(button, Side.BOTTOM, 0.0D, 0.0D);
	}
    }

    /**
     * The handler must be registered only for mouse events, because the cast to MouseEvent throws
     * for any other event type.
     */
    @Override
    public void handle(Event event)
    {
	showMenu((MouseEvent)event);
    }

    public final Button anchorButton;
    public final SlotItem slot;
    public final ButtonGridBuilder panel;

    public ButtonContextMenuHandler(ButtonGridBuilder buttongridbuilder, SlotItem slotitem, Button button)
    {
	anchorButton = button;
	panel = buttongridbuilder;
	slot = slotitem;
    }
}
