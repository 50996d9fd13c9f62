/*
 * Forwards any change of an observable to the registry's callback, passing the entry that the
 * registry's sources map holds for that observable.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class CallbackChangeListener implements ChangeListener {
	public final StringRegistry registry;

	public CallbackChangeListener(StringRegistry registry) {
		this.registry = registry;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		// The old and new values are unused; the lookup key is the observable itself.
		StringRegistry.callbackOf(this.registry).call(StringRegistry.sourcesOf(this.registry).get(observable));
	}
}
