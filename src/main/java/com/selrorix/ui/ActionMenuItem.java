/*
 * Menu items whose action, keyboard shortcut and enabled state come from constructor arguments.
 * The task-based constructors wrap the task in ActionRunner or ActionRunHandler. The conditional
 * forms delegate to the name-plus-task form and then add a shortcut and a disabled state. That
 * state is either fixed once or bound to the inverse of an observable condition.
 */
package com.selrorix.ui;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.control.MenuItem;
import javafx.scene.input.KeyCombination;

public final class ActionMenuItem extends MenuItem
	{
		public ActionMenuItem(String label, String accelerator, EventHandler val)
		{
			super(label);
			setOnAction(val);
			// KeyCombination.keyCombination parses the accelerator text, so a malformed string
			// throws here, at construction time.
			setAccelerator(KeyCombination.keyCombination(accelerator));
		}

		public ActionMenuItem(String label, String accel, RunnableTask task)
		{
			super(label);
			setOnAction(new ActionRunHandler(this, task));
			setAccelerator(KeyCombination.keyCombination(accel));
		}

		public ActionMenuItem(String label, EventHandler val)
		{
			super(label);
			setOnAction(val);
		}

		public ActionMenuItem(String name, String key, ObservableBooleanValue cond, RunnableTask task)
		{
			this(name, task);
			// Bound, not set: the item is enabled exactly while cond is true, and calling
			// setDisable on it afterwards throws because the property is bound.
			disableProperty().bind(Bindings.not(cond));
			setAccelerator(KeyCombination.keyCombination(key));
			
		}
		public ActionMenuItem(String name, boolean cond, RunnableTask task)
		{
			this(name, task);
			// A fixed state: a false cond leaves the item disabled, and nothing re-enables it
			// later.
			setDisable(!cond);
			
		}
		public ActionMenuItem(String name, ObservableValue cond, RunnableTask task)
		{
			this(name, task);
			disableProperty().bind(Bindings.not(BooleanExpression.booleanExpression((ObservableValue<Boolean>) cond)));
			// BooleanLogListener is notified on every change of the bound disabled state.
			disableProperty().addListener(new BooleanLogListener(this));
			
		}
		
		public ActionMenuItem(String name, String accel, boolean cond, RunnableTask task)
		{
			this(name, task);
			setDisable(!cond);
			setAccelerator(KeyCombination.keyCombination(accel));
		}
		
		public ActionMenuItem(String name, RunnableTask task)
		{
			super(name);
			setOnAction(new ActionRunner(this,task));
			
		}

	
}
