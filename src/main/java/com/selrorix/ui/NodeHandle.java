/*
 * A named, indexed handle on a processor node with its own selection flag, initially false. It
 * registers itself in the owner's primary map under its index while it is being constructed.
 */
package com.selrorix.ui;

public final class NodeHandle {

    public final AbstractProcessor owner;
    public FlagProperty2 selectedProperty;
    public final String name;
    public int index;

    public NodeHandle(AbstractProcessor owner, int nodeIndex, String name) {
        this.owner = owner;
        selectedProperty = new FlagProperty2(false);
        this.index = nodeIndex;
        this.name = name;
        owner.primary.put(nodeIndex, this);
    }

    public String getName() {
        return name;
    }
}
