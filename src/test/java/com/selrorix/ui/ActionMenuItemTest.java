/*
 * Checks that an ActionMenuItem built with an observable condition is disabled exactly while that
 * condition is false.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.beans.property.SimpleBooleanProperty;
import org.junit.jupiter.api.Test;

class ActionMenuItemTest {

    @Test
    void observableConditionEnablesTheItemWhileTrue() {
        SimpleBooleanProperty condition = new SimpleBooleanProperty(true);
        // The task does nothing, because only the item's enabled state is checked.
        ActionMenuItem item = new ActionMenuItem("item", condition, new RunnableTask() {
            @Override
            public void execute() {
            }
        });
        assertFalse(item.isDisable());
        // No explicit refresh is called, so the item must follow the property through a listener
        // or binding.
        condition.set(false);
        assertTrue(item.isDisable());
    }
}
