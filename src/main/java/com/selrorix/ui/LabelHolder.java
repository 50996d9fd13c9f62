package com.selrorix.ui;

import javafx.scene.control.Label;

// The label of a drop-down choice; its listeners write the chosen value into it.
public final class LabelHolder {
    public final Label label;
    public final Label valueLabel;
    public final Label caption;

    /**
     * All three fields hold the same Label, so text set through any of them shows on that one
     * label.
     */
    public LabelHolder(Label label) {
        this.label = label;
        this.valueLabel = label;
        this.caption = label;
    }
}
