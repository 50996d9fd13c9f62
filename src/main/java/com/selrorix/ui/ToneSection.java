/*
 * Holds a main window and lazily builds one horizontal automation slider for it, whose value comes
 * from a ManagedProperty tied to the window's statusProperty.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.layout.Pane;
import ru.es.SelrorixStudio.MainWindow;

public final class ToneSection extends LayeredPane {
public MainWindow window;
public ValueSlider slider;
public ToneSection(MainWindow window) {
this.window = window;
}
public Pane getSlider(String label) {
// Created once; later calls return the same slider and ignore label.
if (this.slider == null) {
this.slider = new AutomationSlider(this, label, Orientation2.HORIZONTAL, Alignment.CENTER, 30, false, true, 2.0, 1.0, 127.0, 1.0, new ManagedProperty(new PropertySupplier5(this), new Property[]{this.window.statusProperty}));
this.window.binder.bind(this.slider, ToolbarModel.key(""), PseudoClassBinder2.key(""));
}
return this.slider;
}
public SequencerTrack getTrack() {
return this.window.getSequencerTrack();
}
}
