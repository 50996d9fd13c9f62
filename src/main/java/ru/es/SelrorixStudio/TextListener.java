/*
 * Forwards each new text value of an observed property to a ValueSetter and ignores the old value.
 * A new value that is not a String fails in changed with a ClassCastException.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ValueSetter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class TextListener
implements ChangeListener {
    final ValueSetter setter;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.onTextChanged(observable, (String)oldValue, (String)newValue);
    }

    public void onTextChanged(ObservableValue observable, String oldText, String newText) {
        // A null new text is passed to the setter unchanged.
        this.setter.set(newText);
    }

    TextListener(ValueSetter setter) {
        this.setter = setter;
    }
}
