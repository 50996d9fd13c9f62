package com.selrorix.ui;

import ru.dalravik.LevelSource;

/**
 * A SharedProperty implementation specifically for float values that binds to another value.
 * This class keeps a base value and an offset, and implements LevelSource.
 */
public class BoundFloatProperty extends SharedProperty implements LevelSource {

	/** The current offset value applied to the base value */
	public float offset;
	
	/** The base float value */
	public float baseValue;

	/**
	 * Creates a new BoundFloatProperty with the specified initial value.
	 * 
	 * @param value The initial float value for this property
	 */
	public BoundFloatProperty(float value) {
		super(value);
		baseValue = value;
	}

	/**
	 * Binds this property to another SharedProperty and establishes bidirectional synchronization.
	 * Creates a new BoundFloatProperty instance that is configured to stay synchronized with
	 * the source property's value.
	 * 
	 * @param p The SharedProperty to bind to
	 * @return A new BoundFloatProperty instance bound to the given property
	 */
	public static BoundFloatProperty bindTo(SharedProperty p) {
		final BoundFloatProperty om = new BoundFloatProperty(0);
		p.addListener(new BooleanFloatSync(true, om));
		om.addListener(new BooleanFloatBinding(p));
		return om;
	}

	/**
	 * Retrieves the current float value.
	 * 
	 * @return The current float value stored in this property
	 */
	public Float getFloat() {
		return (Float) super.get();
	}

	/**
	 * Returns the base value plus the offset.
	 * 
	 * @return The offset base value
	 */
    @Override
    public float getLevel() {
        return baseValue + offset;
    }

	@Override
	public Float getValue() {
		return(getBoxedValue());
	}

	/**
	 * Sets a new float value for this property.
	 * 
	 * @param newValue The new float value to store
	 */
	public void setFloat(Float newValue) {
		baseValue = newValue;
		super.set(newValue);
	}

	
	public float currentValue() {
		return getFloat();
	}

	public float floatValue() {
		return getFloat();
	}

	public Float getBoxedValue() {
		return (Float)super.getValue();
	}

	@Override
	public void set(Object newValue) {
		setFloat((Float) newValue);
	}

    @Override
    public Float get() {
        return(getFloat());
    }

}
