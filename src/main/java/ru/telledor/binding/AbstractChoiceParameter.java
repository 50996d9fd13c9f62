/*
 * Saves the selected choice as the text of its index in getChoices() and restores it from that
 * index.
 */
package ru.telledor.binding;

import java.util.List;

public abstract class AbstractChoiceParameter extends AbstractParameterItem {

    final XmlBinder owner;

    @Override
    public void setFromText(String t) {
        int idx = Integer.parseInt(t);
        // An index of -1 is ignored, which toString produces for a value missing from the choices;
        // indices past the end of the list are ignored too. Non-numeric text makes parseInt throw.
        if (idx==-1 || idx>= getChoices().size()) {
            return;
        }
        set(getChoices().get(idx));
    }

    public AbstractChoiceParameter(XmlBinder owner, Object value, String name) {
        super(owner, value, name);
        this.owner = owner;
    }

    @Override
    public String toString() {
        // index of current
        return "" + getChoices().indexOf(get());
    }

    public abstract List getChoices();
}
