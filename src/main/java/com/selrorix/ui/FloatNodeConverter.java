/*
 * Converts between a float slider value and a node in the selector's processor primary map, with 0
 * standing for no node.
 */
package com.selrorix.ui;

public final class FloatNodeConverter implements Transformer {

    public final SourceSelector node;
    public final AbstractProcessor processor;

    public NodeHandle lookupNode(Float value) {
        // The float is truncated, so 2.7 looks up node 2; 0 and any index not in the map give
        // null.
        if (value.intValue() == 0) {
            return null;
        }
        return ((AbstractProcessor) node.processor).primary.contains(value.intValue()) ? (NodeHandle) ((AbstractProcessor) node.processor).primary.get(value.intValue()) : null;
    }

    public Float toValue(NodeHandle synthNode) {
        if (synthNode == null) {
            // Null maps back to 0, which lookupNode reads as no node.
            return 0f;
        }
        return (float) synthNode.index;
    }

    public FloatNodeConverter(SourceSelector node, AbstractProcessor processor) {
        this.node = node;
        this.processor = processor;
    }

    @Override
    public Object create(Object object) {
        return this.lookupNode((Float) object);
    }

    @Override
    public Object apply(Object object) {
        return this.toValue((NodeHandle) object);
    }
}
