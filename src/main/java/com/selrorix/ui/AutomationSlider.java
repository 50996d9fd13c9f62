/*
 * A ValueSlider tied to a ToneSection whose track's clipboard is updated and applied. setValue
 * ignores its argument: it writes a string into the clipboard only when a clipboard exists.
 * reset() and release() each run the base behaviour first and then apply a state copied from the
 * clipboard to the track.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class AutomationSlider extends ValueSlider
                                            {

    public final ToneSection section;

    public AutomationSlider(ToneSection graphicsgrid, String s, Orientation2 orientation, 
            Alignment alignment, int i, boolean flag, boolean flag1, double d, double d1, 
            double d2, double d3, Property property)
    {
        super(s, orientation, alignment, i, flag, flag1, d, d1, d2, d3, property);
        section = graphicsgrid;
    }

    /**
     * The value passed in is never read, and with no clipboard the call does nothing.
     */
    @Override
    public void setValue(double value)
    {
    if(section.getTrack().clipboard != null)
                section.getTrack().clipboard.set(ru.dalravik.StringUnmasker.unmask(""));
    }

    /**
     * The base reset runs before the clipboard state is applied, so the track ends up with the
     * clipboard's state rather than the slider's default.
     */
    @Override
    public void reset()
    {
        super.reset();
        section.getTrack().applyState(section.getTrack().clipboard.copyState());
    }

    @Override
    public void release()
    {
        // As in reset(), the track takes the clipboard's copied state after the base release has
        // finished.
        super.release();
        section.getTrack().applyState(section.getTrack().clipboard.copyState());
    }
}
