/*
 * Provides a shared base for control skins. The constructor requires a non-null
 * KeyTraversalController, registers one mouse dispatcher on the skinnable for entered, exited,
 * pressed, released and dragged events, and adds a context-menu forwarder. Observable strings
 * bound through bindText feed a StringRegistry that is created on first use, and its callback
 * reaches onStringChanged, which subclasses override. dispose clears the registry, removes the
 * five mouse registrations, detaches and drops the behavior, and then runs the SkinBase teardown.
 */
package com.selrorix.ui;

import javafx.application.ConditionalFeature;
import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.SkinBase;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;

/**
 * Base implementation for all skins.
 */
public abstract class AbstractControlSkin extends SkinBase {

    /**
     * Indicates whether touch is supported on the current system or not.
     */
    public static final boolean touchSupported = Platform.isSupported(ConditionalFeature.INPUT_TOUCH);

    /**
     * One handler instance serves all five mouse event types, so dispose can remove them by
     * passing the same reference to removeEventHandler.
     */
    private final EventHandler mouseHandler = new MouseEventDispatcher(this);

    private StringRegistry registry;

    private KeyTraversalController behavior;

    private final EventHandler contextMenuHandler = new ContextMenuForwarder(this);

    public final void bindText(ObservableValue<String> text, String identifier) {
        if (registry == null) {
            // The registry is built only on the first bindText call. Its callback passes each
            // change to onStringChanged and returns null because the lambda must yield a value.
            registry = new StringRegistry(strings -> {
                onStringChanged((String) strings);
                return null;
            });
        }
        registry.register(text, identifier);
    }

    @Override public void dispose() {
        if (registry != null) registry.clear();
        Control control;
        if ((control = getSkinnable()) != null) {
            control.removeEventHandler(MouseEvent.MOUSE_ENTERED, mouseHandler);
            control.removeEventHandler(MouseEvent.MOUSE_EXITED, mouseHandler);
            control.removeEventHandler(MouseEvent.MOUSE_PRESSED, mouseHandler);
            control.removeEventHandler(MouseEvent.MOUSE_RELEASED, mouseHandler);
            control.removeEventHandler(MouseEvent.MOUSE_DRAGGED, mouseHandler);
        }
        // The behavior is detached and then nulled, so getBehavior returns null after disposal.
        if (behavior != null) {
            behavior.detach();
            behavior = null;
        }
        // The SkinBase teardown runs after the handler removal above, which needs getSkinnable.
        super.dispose();
    }

    /**
     * Invoked when the values received from the skinnable's strings are changed.
     *
     * @param strings the new strings
     */
    public void onStringChanged(String strings) { }

    /**
     * Removes one observable from the registry; bindText must have created the registry first.
     */
    public final void unregister(ObservableValue<String> text) {
        registry.unregister(text);
    }

    public final KeyTraversalController getBehavior() {
        return behavior;
    }

    /**
     * Constructor for all AbstractControlSkin instances.
     * @param control The control for which this Skin should attach to.
     * @param behavior The behavior associated with this particular control
     *      skin.
     */
    public AbstractControlSkin(final Control control, final KeyTraversalController behavior) {
        // SkinBase is initialised first. A null behavior is then rejected with
        // IllegalArgumentException before any handler is attached, so a failed construction leaves
        // no listeners on the control.
        super(control);
        if (behavior == null) {
            throw new IllegalArgumentException(MapUtils.decode(""));
        }
        this.behavior = behavior;
        control.addEventHandler(MouseEvent.MOUSE_ENTERED, mouseHandler);
        control.addEventHandler(MouseEvent.MOUSE_EXITED, mouseHandler);
        control.addEventHandler(MouseEvent.MOUSE_PRESSED, mouseHandler);
        control.addEventHandler(MouseEvent.MOUSE_RELEASED, mouseHandler);
        control.addEventHandler(MouseEvent.MOUSE_DRAGGED, mouseHandler);
        control.addEventHandler(ContextMenuEvent.CONTEXT_MENU_REQUESTED, contextMenuHandler);
    }

    /**
     * Static accessor for the given skin's behavior field; it returns the same value as
     * getBehavior on that skin.
     */
    public static KeyTraversalController getMouseHandler(AbstractControlSkin skin) {
        return skin.behavior;
    }
}
