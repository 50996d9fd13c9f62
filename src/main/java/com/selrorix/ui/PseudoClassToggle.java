/*
 * Listens for changes and switches a CSS pseudo class on a node on or off to match a Boolean
 * value; the flag is passed on to the superclass.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.scene.Node;

public final class PseudoClassToggle extends FlagChangeListener {

    public final Node node;

    public final PseudoClass pseudoClass;

    /**
     * A null newValue throws NullPointerException when it is unboxed.
     */
    public void update(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        if (newValue) {
            this.node.pseudoClassStateChanged(this.pseudoClass, true);
        } else {
            this.node.pseudoClassStateChanged(this.pseudoClass, false);
        }

    }

    /**
     * Casts both values to Boolean, so it must be registered only on observables that hold Boolean
     * values.
     */
    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.update(observable, (Boolean) oldValue, (Boolean) newValue);
    }

    public PseudoClassToggle(boolean flag, Node node, PseudoClass pseudoClass) {
        super(flag);
        this.node = node;
        this.pseudoClass = pseudoClass;
    }
}
