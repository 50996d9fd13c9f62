/*
 * Base for audio nodes bound to XML. On construction each node takes the next process-wide id in a
 * shared property, creates a LongStringParameter for itself and registers in the given registry;
 * reset removes it again. Parameter controls are kept in a map by their MidiPatchMessage key. load
 * reads state from an element, or first parses a file with SAXBuilder.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import ru.telledor.binding.XmlBinder;

public abstract class AudioNode extends XmlBinder implements Configurable {

    /**
     * Shared by all nodes. nextId is synchronized so ids stay unique across threads; the first id
     * is 1.
     */
    private static long lastId = 0;

    public final ObjectRegistry registry;

    public final SharedProperty idProperty;

    public final Map<MidiPatchMessage, ParameterControl> controls = new HashMap<>();

    public AudioNode(ObjectRegistry registry) {
        this.registry = registry;
        this.idProperty = new SharedProperty(Long.valueOf(nextId()));
        new LongStringParameter(this, TextValue.localize(""));
        // Registration happens before subclass constructors finish, so the registry can already
        // see a partly built node.
        registry.register(this);
    }

    private static synchronized long nextId() {
        return ++lastId;
    }

    public static void checkElement(Element element) {
        if (element == null) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public SharedProperty getSharedProperty() {
        return idProperty;
    }

    public SharedProperty getIdProperty() {
        return idProperty;
    }

    public String getName() {
        return getLabel();
    }

    public String getLabel() {
        return getTagName();
    }

    public void register(ParameterControl control) {
        // A later control with an equal key replaces the earlier one in the map.
        controls.put(control.key, control);
    }

    public void register(XmlSerializable2 binding) {
        addChild(binding);
    }

    public ParameterControl findControl(MidiPatchMessage key) {
        return (ParameterControl) controls.get(key);
    }

    public ParameterControl findControl(int id) {
        // Builds a key from 4 and the id, so the lookup depends on MidiPatchMessage equality and
        // hashing.
        return findControl(new MidiPatchMessage(4, id));
    }

    public void setControlValue(ParameterControl control, float value) {
        control.level.setValue(value);
    }

    public void onParameterChanged(ParameterControl control, float value, boolean propagate, boolean revert,
            boolean global) {
    }

    public void reset() {
        registry.remove(this);
    }

    public void load(File file) {
        try {
            load(new SAXBuilder().build(file).getRootElement());
        } catch (JDOMException | IOException e) {
            // Parse and read failures come out as an unchecked IllegalStateException that carries
            // the cause.
            throw new IllegalStateException(e);
        }
    }

    public void load(Element element) {
        readXml(element);
    }

    public Element toElement(String name) {
        return createElement(name);
    }
}
