/*
 * Parameter that stands for an action rather than a stored value. It reports itself as not
 * serializable and leaves performAction to subclasses.
 */
package ru.telledor.binding;

public abstract class AbstractActionParameter extends ParameterProperty {

    @Override
    public boolean isSerializable() {
        return false;
    }

    public AbstractActionParameter(XmlBinder owner, Object o, String name) {
        super(owner, o, name);
        this.owner = owner;

    }

    @Override
    public abstract void performAction();

    final XmlBinder owner;
}
