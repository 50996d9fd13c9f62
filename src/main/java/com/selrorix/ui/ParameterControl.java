/*
 * Ties one keyed parameter of an AudioNode to a BoundFloatProperty, so the Viewport setters and
 * getters act on that property. The main constructor takes the registry from the parent, attaches
 * a FloatSetterAdapter to the level, builds a label binding that recomputes when the model's name
 * changes, registers with the parent and records the starting level as the default value. The XML
 * constructor fills the fields through load instead. Two controls are equal when they share the
 * same parent object and an equal key.
 */
package com.selrorix.ui;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.StringBinding;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

/**
 * Control for parameter key
 */
public class ParameterControl extends XmlBinder implements Viewport {

	public BoundFloatProperty level;

	/** key reference */
	public MidiPatchMessage key;
	/** owner reference */
	public AudioNode parent;

	/** model reference */
	public ParameterModel model;
	public ParameterModel settings;
	/** whether value changes are passed to the parent */
	public boolean updatesEnabled = true;
	/** marked last value */
	public float lastValue;
	/** model name or key */
	public StringBinding valueBinding;
	/** owner */
	public ObjectRegistry owner;

	// helpers attached to this control
	{
		// Instance initializers run before the constructor body, so key is still null when it is
		// passed to ElementProperty here.
		new ElementProperty(this, key, SynthVoice.localize(""));
		new LookupEntryField(this, null, TextValue.localize(""));
	}

	@Override
	public void setScale(float scale) {
		level.set(Float.valueOf(scale));
	}
	@Override
	public BoundFloatProperty getProperty() {
		return level;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		ParameterControl other = (ParameterControl) obj;

		// The parent must be the very same instance, compared with == rather than equals. Two
		// distinct controls whose parent is null are never equal.
		if (parent != null && parent == other.parent) {
			if (key != null && key.equals(other.key)) {
				return true;
			}
			return false;
		}
		return false;
	}

	public ParameterControl(AudioNode parent, MidiPatchMessage key,
			ParameterModel model, BoundFloatProperty level) {
		super();
		// parent must be non-null, since its registry is read first.
		this.owner = parent.registry;
		this.parent = parent;
		this.key = key;
		this.model = model;
		this.settings = model;
		this.level = level;
		this.level.addBinding(new FloatSetterAdapter(this));
		valueBinding = Bindings.createStringBinding(new LabelCallable(this,
				parent, model), model.nameProperty);
		parent.register(this);
		lastValue = level.getValue();

	}

	public ParameterControl(AudioNode parent, MidiPatchMessage key,
			ParameterModel model, float level) {
		this(parent, key, model, new BoundFloatProperty(level));

	}

	/**
	 * @param level
	 *            the level to set
	 */
	@Override
	public void setValue(float level) {
		this.level.setValue(level);
	}

	/**
	 * @return the model
	 */
	@Override
	public ParameterModel getModel() {
		return model;
	}

	public ParameterControl(ObjectRegistry owner, Element node) {
		super();
		this.owner = owner;
		load(node);
		// Controls loaded from XML report 0 as their default value, whatever level load sets.
		lastValue = 0;
	}

	@Override
	public void setOffset(float offset) {
		level.offset = offset;
	}

	@Override
	public float getOffset() {
		return level.offset;
	}

	@Override
	public float getDefaultValue() {
		return lastValue;
	}

	@Override
	public int hashCode() {
		int result = parent != null ? parent.hashCode() : 0;
		result = 31 * result + (key != null ? key.hashCode() : 0);
		return result;
	}

	@Override
	public String getTagName() {
		return SynthVoice.localize("");
	}

	/**
	 * Passes a changed value to the parent when updates are enabled.
	 * 
	 * @param model
	 *            new value
	 */
	public void setFromNumber(Number model) {
		// While updatesEnabled is false the new value is dropped, not queued.
		if (updatesEnabled)
			parent.onParameterChanged(this, model.floatValue(), false, true, true);

	}

	@Override
	public String toString() {
		if (parent != null) {
			return parent.getName() + TextValue.localize("") + key.toString();
		}
		return SynthVoice.localize("") + key.toString();
	}

}
