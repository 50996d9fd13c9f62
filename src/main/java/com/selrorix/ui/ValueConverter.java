/*
 * Converts between float keys and ChildContainerNode entries: create truncates the float to an
 * int, e.g. 3.7 to 3, and looks it up in the cache of the clip host's processor, giving null when
 * absent. apply goes back by returning the node's channelIndex, or 0 for null.
 */
package com.selrorix.ui;

public final class ValueConverter implements Transformer
{
    public final TimelineClip clip;
    public final AbstractProcessor table;
    public ValueConverter(TimelineClip clip,AbstractProcessor table)
    {
    	this.clip=clip;
    	this.table=table;
    }
	public ChildContainerNode lookup(Float index) {
			if (((AbstractProcessor)clip.host).cache.containsKey(index.intValue()))
			{
				return (ChildContainerNode)((AbstractProcessor)clip.host).cache.get(index.intValue());
			}
		return null;
	}
	@Override
	public Object create(Object o) {
		return lookup((Float)o);
	}
	public Float reverse(ChildContainerNode object) {
		if (object !=null)
			return (float)(object).channelIndex;
		return 0.0f;
	}
	@Override
	public Object apply(Object object) {
		return reverse((ChildContainerNode) object);
	}
}
