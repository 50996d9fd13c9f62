/*
 * Builds a label string on demand from the node's label, a text piece from PluginScanner and the
 * model's current name.
 */
package com.selrorix.ui;

import java.util.concurrent.Callable;

public final class LabelCallable implements Callable {
    public final ParameterControl control;
    public final AudioNode node;
    public final ParameterModel model;

    @Override
    public String call() throws Exception {
        // The values are read at call time, so each call reflects the current node label and name
        // property.
        return node.getLabel() + PluginScanner.text("") + model.nameProperty.get();
    }

    public LabelCallable(ParameterControl control, AudioNode node, ParameterModel model) {
        this.control = control;
        this.node = node;
        this.model = model;
    }
}
