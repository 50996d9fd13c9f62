/*
 * Maps between values in a numeric range and positions along a length, such as pixels on a slider.
 * Implementations supply min, span, length and inversion; convert turns a position into a value
 * and positionToValue does the reverse, with inversion measuring from the far end.
 */
package com.selrorix.ui;

/** An interface for an object with a minimum and maximum value (range). */
public interface ValueRange 
{
    void setValue(Number value);
    Double getLength ();
    /**
     * Forwards to convert, so it maps a position along the length to a range value.
     */
    default double valueToPosition(double value, boolean includeMin) { return convert(value, 0, true, includeMin); }
    /**
     * Max is min plus span, e.g. min -10 and span 20 give 10.
     */
    default Number   getMax      () { return getMin().doubleValue() + getSpan().doubleValue(); }
    Number getSpan ();
    default double getMinValue () { return getMin().doubleValue(); }
    /**
     * With min 0, span 100 and length 200, position 50 gives 25, or (200 - 50) * 100 / 200 = 75
     * when inverted.
     */
    default double convert(double value, double extra, boolean horizontal, boolean offsetMin) 
    {
        if (!this.isInverted())
            return offsetMin ?  value * getSpan().doubleValue() / this.getLength() + getMin().doubleValue() : value * getSpan().doubleValue() / this.getLength();
        else    
            return offsetMin ? (this.getLength() - value) * getSpan().doubleValue() / this.getLength() + getMin().doubleValue(): ((this.getLength() - value) * getSpan().doubleValue() / this.getLength());
    }
    Number getMin();
    Number getCurrent();
    default boolean isInverted() { return false; }
    /**
     * Reverses convert: value 25 with min 0, span 100 and length 200 gives position 50; a zero
     * span gives infinity or NaN.
     */
    default double positionToValue(double value, boolean includeMin) 
    {
        if (!isInverted())
            return includeMin ? (value - getMin().doubleValue()) * getLength() / getSpan().doubleValue() : (value * getLength() / getSpan().doubleValue());
        else
            return includeMin ? getLength() - ((value - getMin().doubleValue()) * getLength() / getSpan().doubleValue()) : getLength() - (value * getLength() / getSpan().doubleValue());  
    }
    Number getDefault();
    /**
     * Returns 0 for a zero span instead of dividing; min -10, span 20 and length 200 give -100.
     */
    default double zeroPosition() { return getSpan().doubleValue() == 0 ? 0 : (getLength() * getMin().doubleValue() / getSpan().doubleValue()); }
}
