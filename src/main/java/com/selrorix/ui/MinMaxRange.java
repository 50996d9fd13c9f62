/*
 * Describes a range with nullable Number bounds; the int helpers truncate through intValue and
 * return 0 for a null bound.
 */
package com.selrorix.ui;

public interface MinMaxRange
{

    public Number getMin();

    public void setMin(final Number val);

    public Number getMax();

    public void setMax(final Number val);

    public default int getMinInt()
    {
        return getMin() != null ? getMin().intValue() : 0;
    }

    public default int getMaxInt()
    {
        return getMax() != null ? getMax().intValue() : 0;
    }

}
