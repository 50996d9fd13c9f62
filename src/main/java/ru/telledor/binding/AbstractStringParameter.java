/*
 * Text-backed parameter that starts with no value and disabled; subclasses decide how text is
 * applied.
 */
package ru.telledor.binding;

public abstract class AbstractStringParameter extends AbstractParameterItem {

    public AbstractStringParameter(final XmlBinder owner, String name) {
        super(owner,null, name);

        this.owner = owner;
        enabled=false;
    }

    @Override
    public abstract void setFromText(String text);

    @Override
    public String toString() {
        return null;
    }

    final XmlBinder owner;
}
