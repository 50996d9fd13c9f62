/*
 * Mouse handler for one slider row. Entering shows a status-bar hint. Pressing writes this
 * handler's fixed value into the track state for the panel's parameter, applies the property value
 * and selects the panel. Dragging applies the property value whenever it changes. A
 * secondary-button release opens a two-item context menu on the slider.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class SliderMouseHandler implements EventHandler
{
    public final SliderRow owner;
    public final SharedProperty property;
    public final int value;
    public final ValueSlider slider;
    /**
     * Starts at -1, so the first drag with any other value is applied. After that it holds the
     * last value a drag sent.
     */
    public double lastValue;

    public SliderMouseHandler(SliderRow owner, SharedProperty property, int value, ValueSlider slider)
    {
        this.owner = owner;
        this.property = property;
        this.value = value;
        this.slider = slider;
        lastValue = -1;
    }

    @Override
    public void handle(Event event)
    {
        onMouse((MouseEvent) event);
    }

    public void onMouse(MouseEvent event)
    {
        if (event.getEventType() == MouseEvent.MOUSE_ENTERED)
            owner.panel.track.app.statusBar.showHint(SettingsHub.decode(""), Genome.decode(""));
        // Drags that leave the value unchanged are skipped, so setParameter is not repeated for
        // the same number.
        if (event.getEventType() == MouseEvent.MOUSE_DRAGGED && lastValue != (double) property.getValue())
        {
            lastValue = (double) property.getValue();
            owner.panel.track.setParameter(owner.panel.parameter.get(), (double) property.getValue(), true, true, true, true);
        }
        else if (event.getEventType() == MouseEvent.MOUSE_PRESSED)
        {
            // The press path does not update lastValue, so the next drag compares against the
            // value from the earlier drag.
            owner.panel.track.stateProperty.get().values.get(owner.panel.parameter.get()).set(value);
            owner.panel.track.setParameter(owner.panel.parameter.get(), (double) property.getValue(), true, true, true, true);
            owner.panel.track.selectedPanel.set(owner.panel);
        }
        // This check is independent of the press and drag branches. The event is consumed after
        // the menu is shown so it goes no further.
        if (event.getButton() == MouseButton.SECONDARY && event.getEventType() == MouseEvent.MOUSE_RELEASED)
        {
            ContextMenu cm = new ContextMenu();
            cm.getItems().add(new ActionMenuItem(SettingsHub.decode(""), new ContextMenuPrimaryAction(this)));
            cm.getItems().add(new ActionMenuItem(Genome.decode(""), new ContextMenuSecondaryAction(this)));
            ViewUtils.showContextMenu(event, slider, cm);
            event.consume();
        }
    }
}
