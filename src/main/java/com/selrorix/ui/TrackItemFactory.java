/*
 * Turns an array of XML elements into a project item view for the mixer, using only the first
 * element.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class TrackItemFactory extends FunctionBase
{
    public final TrackMixer mixer;

    public TrackItemFactory(TrackMixer mixer)
    {
        this.mixer = mixer;
    }

    @Override
    public Object apply(Object[] input)
    {
        // The input must be an Element array, or the cast fails; an empty array fails at index 0.
        return create((Element[]) input);
    }

    public ProjectItemView create(Element... input)
    {
        return new ProjectItemView(mixer, input[0]);
    }
}
