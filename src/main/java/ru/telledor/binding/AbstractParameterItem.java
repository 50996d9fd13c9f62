/*
 * Registers each new parameter with its owner at construction. The parameter joins the owner's
 * attribute list and, when the owner already holds an element, is registered at once.
 */
package ru.telledor.binding;

import com.selrorix.ui.AppLog;
import com.shared.LaFService;
import com.selrorix.ui.LimitedSetMap;

import java.util.LinkedList;

/**
 * Parameter kept in its owner's attribute list and stored as text through
 * {@link #toString()} and {@link #setFromText(String)}.
 */
public abstract class AbstractParameterItem<T> extends ParameterProperty {


    final XmlBinder owner;
    public boolean enabled = true;

    public AbstractParameterItem(final XmlBinder owner, Object value, String name) {
        // Uses the constructor that skips propertyBindings and immediate loading, so this item is
        // tracked only through attributes.
        super(owner, name, value, true);
        this.owner = owner;

        // The attribute list is created on first use.
        if (owner.attributes == null) {
            owner.attributes = new LinkedList<>();
        }
        owner.attributes.add(this);

        if (owner.isDebug()) {
            AppLog.logError(LaFService.decode("") + name +  LimitedSetMap.decode("") + (owner.element == null));
        }

        if (owner.element!=null) {
            owner.registerParameter(this);
        }
    }

    public abstract void setFromText(String text);

    public abstract String toString();

}
