/*
 * Binds one ParameterControl and watches its level through a single forwarder; each variant is a
 * SharedProperty holding a Double. refresh copies the control's level into the variant that the
 * track's current pattern picks for this control. Saving writes one child element per variant, and
 * loading replaces the whole variant list.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

// A control of the track automated per pattern: each pattern picks one of the values by its index.
public final class ClipEntry extends XmlBinder {
    public final SequencerTrack controls;
    public final SharedProperty control = new SharedProperty(null);
    /**
     * key, parameter and controlProperty are all the same property as control.
     */
    public final SharedProperty key = control;
    public final SharedProperty parameter = control;
    public final SharedProperty controlProperty = control;
    public final ObservableList variants = FXCollections.observableList(new FastTable());
    /**
     * values is the same list as variants.
     */
    public final ObservableList values = variants;
    /**
     * One forwarder instance, so dispose can remove exactly the listener attach added.
     */
    private final ChangeForwarder2 forwarder = new ChangeForwarder2(this);

    public ClipEntry(SequencerTrack track, ParameterControl control, double value) {
        this(track);
        this.control.set(control);
        // A new entry starts with a single variant, index 0, holding the given value.
        this.variants.add(new SharedProperty(Double.valueOf(value)));
        attach();
    }

    public ClipEntry(Element element, SequencerTrack track) {
        this(track);
        // The listener is attached only after load has set the control.
        load(element);
        attach();
    }

    private ClipEntry(SequencerTrack track) {
        this.controls = track;
        // The control is stored through this binder's XML binding.
        bindProperty(this.control, PathSeparators.decode(""), new ElementQueryFunction(this));
    }

    @Override
    public String getTagName() {
        return PathSeparators.decode("");
    }

    private void attach() {
        // With no control, no listener is added.
        if (this.control.get() != null) {
            ((ParameterControl) this.control.get()).level.addListener(this.forwarder);
        }
    }

    public void dispose() {
        // Removes the forwarder from whatever control is set at dispose time.
        if (this.control.get() != null) {
            ((ParameterControl) this.control.get()).level.removeListener(this.forwarder);
        }
    }

    // The control's value goes into the value the current pattern has chosen.
    public static void refresh(ClipEntry entry) {
        ParameterControl control = (ParameterControl) entry.control.get();
        // The pattern the track is on now.
        ItemSyncController data = (ItemSyncController) entry.controls.currentPattern.get();
        if (control == null || data == null) {
            return;
        }
        // The pattern maps controls to index properties; a control it lacks, or a null index,
        // leaves every variant as it is.
        SharedProperty index = (SharedProperty) data.entries.get(control);
        if (index == null || index.get() == null) {
            return;
        }
        int variant = ((Integer) index.get()).intValue();
        // An index outside the list is skipped: with 2 variants, index 2 changes nothing.
        if (variant >= 0 && variant < entry.variants.size()) {
            ((SharedProperty) entry.variants.get(variant)).set(Double.valueOf(((Number) control.level.getValue()).doubleValue()));
        }
    }

    @Override
    public Element createElement(String name) {
        // The bound properties are written first and the variant children after them.
        Element element = super.createElement(name);
        for (Object variant : this.variants) {
            Element child = new Element(PathSeparators.decode(""));
            // Each value is written with String.valueOf of its Double, so 0.5 becomes "0.5".
            child.setAttribute(PathSeparators.decode(""), String.valueOf(((SharedProperty) variant).get()));
            element.addContent(child);
        }
        return element;
    }

    @Override
    public void readXml(Element element) {
        super.readXml(element);
        // Old variants are dropped, so after loading the list holds just the stored ones.
        this.variants.clear();
        for (Element child : element.getChildren(PathSeparators.decode(""))) {
            // A child without the attribute makes Double.valueOf throw NullPointerException, and
            // text that is not a number throws NumberFormatException.
            this.variants.add(new SharedProperty(Double.valueOf(child.getAttributeValue(PathSeparators.decode("")))));
        }
    }
}
