/*
 * A vertical box with 2-pixel spacing, aligned to the top centre. It holds the factory's knob for
 * the parameter with an empty label, then the factory's label for the given text and upper-case
 * flag below it.
 */
package com.selrorix.ui;

import javafx.geometry.Pos;
import javafx.scene.layout.VBox;

public final class CustomNode extends VBox {
    public final NodeFactory factory;
    public final ParameterControl parameter;

    public CustomNode(NodeFactory factory, ParameterControl parameter, String text, boolean upperCase) {
        super(2.0);
        this.factory = factory;
        this.parameter = parameter;
        setAlignment(Pos.TOP_CENTER);
        getChildren().add(factory.createKnobWithLabel(parameter, ""));
        getChildren().add(factory.createLabel(text, upperCase));
    }
}
