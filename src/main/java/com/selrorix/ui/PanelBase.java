/*
 * Device model of FALLBACK kind that keeps a given parameter and an empty Pane built during
 * construction, after the DeviceModel constructor has set up its properties.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

public abstract class PanelBase extends DeviceModel {
    public final Pane panel;
    public final AbstractParameter parameter;
    
    public PanelBase(AbstractParameter parameter) {
        super(ClipKind.FALLBACK, ViewUtils.decode((Object) ""), DragHandler6.decode(""));
        this.parameter = parameter;
        panel = createPane();
    }
    
    private Pane createPane() {
        Pane box = new Pane();
        return box;
    }
}
